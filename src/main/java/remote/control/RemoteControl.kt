/*
 * Implementations override only the keys they can send, so callers may invoke any key without
 * checking support. The first 35 names match IrCodes' KEYS, which IrRemote relies on to look codes
 * up by name.
 */
package remote.control

/**
 * The keys of a remote. Each key has an empty default body, so a remote that lacks a key ignores
 * it. The box page alone sends info, instantReplay and the launch keys.
 */
interface RemoteControl {
    fun power() {}
    fun volumeUp() {}
    fun volumeDown() {}
    fun mute() {}
    fun channelUp() {}
    fun channelDown() {}
    fun home() {}
    fun menu() {}
    fun back() {}
    fun exit() {}
    fun up() {}
    fun down() {}
    fun left() {}
    fun right() {}
    fun ok() {}
    fun source() {}
    fun digit0() {}
    fun digit1() {}
    fun digit2() {}
    fun digit3() {}
    fun digit4() {}
    fun digit5() {}
    fun digit6() {}
    fun digit7() {}
    fun digit8() {}
    fun digit9() {}
    fun red() {}
    fun green() {}
    fun yellow() {}
    fun blue() {}
    fun playPause() {}
    fun pause() {}
    fun stop() {}
    fun rewind() {}
    fun fastForward() {}
    /**
     * KEYS in IrCodes has none of these names, so IrRemote leaves them as no-ops.
     */
    fun info() {}
    fun instantReplay() {}
    fun launch12() {}
    fun launch50025() {}
    fun launch19977() {}
    fun launch837() {}
}
