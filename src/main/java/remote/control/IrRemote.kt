/*
 * Maps each RemoteControl key to a send of the code with the same name. The string in each
 * override must match a KEYS name in IrCodes, since it is both the map key and the factory's
 * argument. Keys not overridden here, such as info and the launch keys, keep the interface's empty
 * bodies and send nothing.
 */
package remote.control

import android.content.Context

/**
 * Sends each key's IR code through the phone's emitter: the code of the config picked in the
 * spinner while there is one, else the brand's own.
 */
class IrRemote(context: Context, private val codes: Map<String, String>) : RemoteControl {

    private fun send(key: String) {
        // commandFactory is read on every press, so a config picked later takes effect at once.
        // When the factory is absent or returns null for the key, the code from the brand map is
        // used.
        IrBlaster.send(RemoteManager.commandFactory?.command(key) ?: codes[key])
    }

    override fun power() = send("power")

    override fun volumeUp() = send("volumeUp")

    override fun volumeDown() = send("volumeDown")

    override fun mute() = send("mute")

    override fun channelUp() = send("channelUp")

    override fun channelDown() = send("channelDown")

    override fun home() = send("home")

    override fun menu() = send("menu")

    override fun back() = send("back")

    override fun exit() = send("exit")

    override fun up() = send("up")

    override fun down() = send("down")

    override fun left() = send("left")

    override fun right() = send("right")

    override fun ok() = send("ok")

    override fun source() = send("source")

    override fun digit0() = send("digit0")

    override fun digit1() = send("digit1")

    override fun digit2() = send("digit2")

    override fun digit3() = send("digit3")

    override fun digit4() = send("digit4")

    override fun digit5() = send("digit5")

    override fun digit6() = send("digit6")

    override fun digit7() = send("digit7")

    override fun digit8() = send("digit8")

    override fun digit9() = send("digit9")

    override fun red() = send("red")

    override fun green() = send("green")

    override fun yellow() = send("yellow")

    override fun blue() = send("blue")

    override fun playPause() = send("playPause")

    override fun pause() = send("pause")

    override fun stop() = send("stop")

    override fun rewind() = send("rewind")

    override fun fastForward() = send("fastForward")
}
