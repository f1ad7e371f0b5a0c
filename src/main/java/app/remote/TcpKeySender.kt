/*
 * A single executor thread per sender puts the keys in series. The packet callback runs on that
 * thread with the connected socket, and use closes the socket after the one write even if the
 * write fails. Only IOException is caught and printed, and the next key still runs.
 */
package app.remote

import java.io.IOException
import java.net.Socket
import java.util.concurrent.Executors

/**
 * Sends each key to a TV on a connection of its own, off the caller's thread, one at a time in the
 * order the keys were pressed. A failure is printed.
 */
internal class TcpKeySender(private val ip: String, private val port: Int) {

    private val executor = Executors.newSingleThreadExecutor()

    fun send(packet: (Socket) -> ByteArray) {
        executor.execute {
            try {
                Socket(ip, port).use { it.getOutputStream().write(packet(it)) }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}
