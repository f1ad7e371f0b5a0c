/*
 * Sends each key as a small XML document over a new TCP connection to port 4123. The sender writes
 * off the calling thread, in press order, and closes the connection after the write without
 * reading any reply. The document is the template with the key name placed in keyCode.
 */
package app.remote

import remote.control.RemoteControl

/**
 * TCL TVs: their remote protocol, an XML setKey action a key over TCP port 4123.
 */
class TclRemote(ip: String) : RemoteControl {

    /**
     * The template fixes the action at TR_DOWN, so that is the only event action ever sent, for
     * every key.
     */
    private val template =
        "<?xml version=\"1.0\" encoding=\"utf-8\"?><root><action name=\"setKey\" eventAction=\"TR_DOWN\" keyCode=\"@@COMMAND@@\" /></root>"

    private val sender = TcpKeySender(ip, 4123)

    private fun sendKey(key: String) {
        // Example: sendKey("TR_KEY_OK") writes the template with keyCode="TR_KEY_OK", encoded as
        // UTF-8 by toByteArray. The callback ignores the socket, since nothing in the message
        // depends on it.
        sender.send { template.replace("@@COMMAND@@", key).toByteArray() }
    }

    override fun power() = sendKey("TR_KEY_POWER")

    override fun volumeUp() = sendKey("TR_KEY_VOL_UP")

    override fun volumeDown() = sendKey("TR_KEY_VOL_DOWN")

    override fun mute() = sendKey("TR_KEY_MUTE")

    override fun channelUp() = sendKey("TR_KEY_CH_UP")

    override fun channelDown() = sendKey("TR_KEY_CH_DOWN")

    /**
     * Home sends the smart-TV key and menu the main-menu key, so the two are distinct here.
     */
    override fun home() = sendKey("TR_KEY_SMARTTV")

    override fun menu() = sendKey("TR_KEY_MAINMENU")

    override fun back() = sendKey("TR_KEY_RETURN")

    override fun exit() = sendKey("TR_KEY_EXIT")

    override fun up() = sendKey("TR_KEY_UP")

    override fun down() = sendKey("TR_KEY_DOWN")

    override fun left() = sendKey("TR_KEY_LEFT")

    override fun right() = sendKey("TR_KEY_RIGHT")

    override fun ok() = sendKey("TR_KEY_OK")

    override fun source() = sendKey("TR_KEY_SOURCE")

    override fun digit0() = sendKey("TR_KEY_0")

    override fun digit1() = sendKey("TR_KEY_1")

    override fun digit2() = sendKey("TR_KEY_2")

    override fun digit3() = sendKey("TR_KEY_3")

    override fun digit4() = sendKey("TR_KEY_4")

    override fun digit5() = sendKey("TR_KEY_5")

    override fun digit6() = sendKey("TR_KEY_6")

    override fun digit7() = sendKey("TR_KEY_7")

    override fun digit8() = sendKey("TR_KEY_8")

    override fun digit9() = sendKey("TR_KEY_9")

    override fun red() = sendKey("TR_KEY_RED")

    override fun green() = sendKey("TR_KEY_GREEN")

    override fun yellow() = sendKey("TR_KEY_YELLOW")

    override fun blue() = sendKey("TR_KEY_BLUE")

    override fun playPause() = sendKey("TR_KEY_PLAYPAUSE")

    override fun pause() = sendKey("TR_KEY_PAUSE")

    override fun stop() = sendKey("TR_KEY_STOP")

    override fun rewind() = sendKey("TR_KEY_REWIND")

    override fun fastForward() = sendKey("TR_KEY_FORWARD")
}
