package app.remote

import android.content.Context
import android.os.Build
import android.util.Base64
import com.ixsavo.universal.R
import remote.control.AppIdentity
import remote.control.RemoteControl
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.Socket
import java.util.concurrent.Executors

/**
 * Samsung TVs of the D, E and F series: their remote protocol on TCP port 55000. Each key opens a
 * connection that sends the authentication packet, which names the app and the phone, then the
 * key's packet; the text fields go base64.
 */
class SamsungRemote(context: Context, private val ip: String) : RemoteControl {

    private val appName = AppIdentity.getLabel().ifEmpty { context.getString(R.string.app_name) }

    // One connection at a time, in the order the keys were pressed.
    private val executor = Executors.newSingleThreadExecutor()

    /**
     * A packet: a zero byte, then the app string and the payload, each after its length in two
     * bytes, low byte first.
     */
    private fun packet(appString: String, payload: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(0)
        for (field in listOf(appString.toByteArray(), payload)) {
            out.write(field.size and 0xFF)
            out.write(field.size shr 8)
            out.write(field)
        }
        return out.toByteArray()
    }

    /**
     * The payload: its two-byte head, then each text in base64 after its length.
     */
    private fun payload(head: ByteArray, vararg texts: String): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(head)
        for (text in texts) {
            val field = Base64.encode(text.toByteArray(), Base64.NO_WRAP)
            out.write(field.size and 0xFF)
            out.write(field.size shr 8)
            out.write(field)
        }
        return out.toByteArray()
    }

    private fun sendKey(key: String) {
        executor.execute {
            try {
                Socket(ip, 55000).use { socket ->
                    val phoneIp = socket.localAddress.hostAddress ?: ""
                    val auth = payload(byteArrayOf(0x64, 0), phoneIp, Build.MODEL, appName)
                    val command = payload(byteArrayOf(0, 0, 0), key)
                    socket.getOutputStream().write(packet("iphone.iapp.samsung", auth) + packet("iphone..iapp.samsung", command))
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    override fun power() = sendKey("KEY_POWEROFF")

    override fun volumeUp() = sendKey("KEY_VOLUP")

    override fun volumeDown() = sendKey("KEY_VOLDOWN")

    override fun mute() = sendKey("KEY_MUTE")

    override fun channelUp() = sendKey("KEY_CHUP")

    override fun channelDown() = sendKey("KEY_CHDOWN")

    override fun home() = sendKey("KEY_CONTENTS")

    override fun menu() = sendKey("KEY_MENU")

    override fun back() = sendKey("KEY_RETURN")

    override fun exit() = sendKey("KEY_EXIT")

    override fun up() = sendKey("KEY_UP")

    override fun down() = sendKey("KEY_DOWN")

    override fun left() = sendKey("KEY_LEFT")

    override fun right() = sendKey("KEY_RIGHT")

    override fun ok() = sendKey("KEY_ENTER")

    override fun source() = sendKey("KEY_SOURCE")

    override fun digit0() = sendKey("KEY_0")

    override fun digit1() = sendKey("KEY_1")

    override fun digit2() = sendKey("KEY_2")

    override fun digit3() = sendKey("KEY_3")

    override fun digit4() = sendKey("KEY_4")

    override fun digit5() = sendKey("KEY_5")

    override fun digit6() = sendKey("KEY_6")

    override fun digit7() = sendKey("KEY_7")

    override fun digit8() = sendKey("KEY_8")

    override fun digit9() = sendKey("KEY_9")

    override fun red() = sendKey("KEY_RED")

    override fun green() = sendKey("KEY_GREEN")

    override fun yellow() = sendKey("KEY_YELLOW")

    override fun blue() = sendKey("KEY_CYAN")

    override fun playPause() = sendKey("KEY_PLAY")

    override fun pause() = sendKey("KEY_PAUSE")

    override fun stop() = sendKey("KEY_STOP")

    override fun rewind() = sendKey("KEY_REWIND")

    override fun fastForward() = sendKey("KEY_FF")
}
