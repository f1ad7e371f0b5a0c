/*
 * Frames key packets for the TV's TCP protocol and hands them to a TcpKeySender on port 55000. The
 * bytes are built inside the sender's callback, on its worker thread, so the address in the
 * authentication packet is the local end of the very socket that carries it. Both packets go out
 * in one write.
 */
package app.remote

import android.content.Context
import android.os.Build
import android.util.Base64
import com.ixsavo.universal.R
import remote.control.AppIdentity
import remote.control.RemoteControl
import java.io.ByteArrayOutputStream

/**
 * Samsung TVs of the D, E and F series: their remote protocol on TCP port 55000. Each key opens a
 * connection that sends the authentication packet, which names the app and the phone, then the
 * key's packet; the text fields go base64.
 */
class SamsungRemote(context: Context, ip: String) : RemoteControl {

    /**
     * An empty label from AppIdentity falls back to the app_name string. The name is read once, at
     * construction.
     */
    private val appName = AppIdentity.getLabel().ifEmpty { context.getString(R.string.app_name) }

    private val sender = TcpKeySender(ip, 55000)

    /**
     * The head, then each field after its length in two bytes, low byte first. A packet is a zero
     * byte, the app string and the payload; a payload holds texts in base64.
     */
    private fun join(head: ByteArray, fields: List<ByteArray>): ByteArray {
        val out = ByteArrayOutputStream()
        out.write(head)
        for (field in fields) {
            // Example: a 300-byte field is prefixed 0x2C, then 0x01. Fields must stay under 65536
            // bytes, since OutputStream.write(int) keeps only the low 8 bits of the high-byte
            // write.
            out.write(field.size and 0xFF)
            out.write(field.size shr 8)
            out.write(field)
        }
        return out.toByteArray()
    }

    /**
     * Example: packet(app, head, "KEY_1") gives 0, then the app string's length and bytes, then
     * the length and bytes of an inner block made of head followed by the length-prefixed base64
     * of "KEY_1".
     */
    private fun packet(appString: String, head: ByteArray, vararg texts: String) = join(
        byteArrayOf(0),
        listOf(appString.toByteArray(), join(head, texts.map { Base64.encode(it.toByteArray(), Base64.NO_WRAP) }))
    )

    private fun sendKey(key: String) {
        sender.send { socket ->
            val phoneIp = socket.localAddress.hostAddress ?: ""
            packet("iphone.iapp.samsung", byteArrayOf(0x64, 0), phoneIp, Build.MODEL, appName) +
                    packet("iphone..iapp.samsung", byteArrayOf(0, 0, 0), key)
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
