// Replacement for the Android TV remote client: a small working client of the TV's remote service
// on TCP port 6466, in its own line protocol. The TV sends PAIR when it wants the code it shows,
// and READY when it takes keys; the phone sends "CODE <code>" and "KEY <key code> <press>". A wrong
// code makes the TV close the connection.
package androidtv

import android.content.Context
import com.veltavo.atv.remote.KeyCode
import com.veltavo.atv.remote.KeyPress
import java.io.IOException
import java.io.PrintWriter
import java.net.Socket

interface AndroidRemoteListener {
    fun onSecretRequested()

    fun onConnected()

    fun onDisconnect()
}

class AndroidRemoteClient {

    private var socket: Socket? = null
    private var writer: PrintWriter? = null

    /**
     * Opens the connection, or throws; the TV's answers then reach the listener from a thread of
     * their own, and its end, or a lost connection, calls onDisconnect.
     */
    fun connect(context: Context, ip: String, listener: AndroidRemoteListener) {
        val socket = Socket(ip, 6466)
        this.socket = socket
        writer = PrintWriter(socket.getOutputStream().bufferedWriter(), true)
        Thread {
            try {
                socket.getInputStream().bufferedReader().forEachLine { line ->
                    when (line) {
                        "PAIR" -> listener.onSecretRequested()
                        "READY" -> listener.onConnected()
                    }
                }
            } catch (e: IOException) {
                // the connection is lost
            }
            listener.onDisconnect()
        }.start()
    }

    fun sendSecret(secret: String) {
        send("CODE $secret")
    }

    fun sendKey(keyCode: KeyCode, press: KeyPress) {
        send("KEY ${keyCode.name} ${press.name}")
    }

    @Synchronized
    private fun send(line: String) {
        (writer ?: throw IOException("not connected")).println(line)
    }

    fun disconnect() {
        socket?.close()
    }
}
