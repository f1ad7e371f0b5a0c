/*
 * Turns per-key command tables into IR send strings. codes looks up a config and runs each command
 * through that config's encoder. The encoder lays out marks and spaces in microseconds and hands
 * them to cycles for conversion. The nec, samsung and panasonic encoders share bits for their
 * byte-wise frames, while sirc and rc5 build their own timings. Tables are read by index in step
 * with KEYS, and nothing is cached: each property read encodes every key again.
 */
package remote.codes

/**
 * The IR codes of each brand's TVs, keyed by RemoteControl's key names, in the form IrBlaster.send
 * takes: the carrier frequency, then the on and off times in carrier cycles. Each config holds its
 * brand's protocol, device address and one command a key, in KEYS' order; for SIRC and RC5 a
 * command is written 0xAACC, the device address before the command.
 */
object IrCodes {

    const val SAMSUNG_CONFIG_1 = 1
    const val SAMSUNG_CONFIG_2 = 2
    const val SAMSUNG_CONFIG_3 = 3
    const val PANASONIC_CONFIG_1 = 4
    const val TELEFUNKEN_CONFIG_1 = 5
    const val PHILIPS_CONFIG_1 = 6
    const val SONY_CONFIG_1 = 7
    const val SONY_CONFIG_2 = 8
    const val LG_CONFIG_1 = 9
    const val LG_CONFIG_2 = 10
    const val TOSHIBA_CONFIG_1 = 11
    const val GRUNDIG_CONFIG_1 = 12
    private const val TCL_CONFIG_1 = 13

    /**
     * Each table must hold one entry per name here, in this order; a shorter one makes codes throw
     * ArrayIndexOutOfBoundsException.
     */
    private val KEYS = listOf(
        "power", "volumeUp", "volumeDown", "mute", "channelUp", "channelDown", "home", "menu",
        "back", "exit", "up", "down", "left", "right", "ok", "source", "digit0", "digit1",
        "digit2", "digit3", "digit4", "digit5", "digit6", "digit7", "digit8", "digit9", "red",
        "green", "yellow", "blue", "playPause", "pause", "stop", "rewind", "fastForward"
    )

    private val SAMSUNG = intArrayOf(
        2, 7, 11, 15, 18, 16, 121, 26, 88, 45, 96, 97, 101, 98, 104, 1,
        17, 4, 5, 6, 8, 9, 10, 12, 13, 14, 108, 20, 21, 22, 71, 74, 70, 69, 72
    )
    private val LG = intArrayOf(
        8, 2, 3, 9, 0, 1, 124, 67, 40, 91, 64, 65, 7, 6, 68, 11,
        16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 114, 113, 99, 97, 176, 186, 177, 143, 142
    )
    private val TOSHIBA = intArrayOf(
        18, 26, 30, 16, 27, 31, 91, 91, 100, 67, 25, 29, 66, 64, 33, 15,
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 72, 73, 74, 75, 28, 24, 23, 22, 20
    )
    private val PANASONIC = intArrayOf(
        61, 32, 33, 50, 52, 53, 224, 82, 212, 211, 74, 75, 78, 79, 73, 5,
        25, 16, 17, 18, 19, 20, 21, 22, 23, 24, 112, 113, 114, 115, 176, 27, 0, 2, 3
    )
    private val SONY = intArrayOf(
        0x0115, 0x0112, 0x0113, 0x0114, 0x0110, 0x0111, 0x0160, 0x0160, 0x9723, 0x9723, 0x0174,
        0x0175, 0x0134, 0x0133, 0x0165, 0x0125, 0x0109, 0x0100, 0x0101, 0x0102, 0x0103, 0x0104,
        0x0105, 0x0106, 0x0107, 0x0108, 0x9725, 0x9726, 0x9727, 0x9724, 0x971A, 0x9719, 0x9718,
        0x971B, 0x971C
    )
    private val PHILIPS = intArrayOf(
        0x000C, 0x0010, 0x0011, 0x000D, 0x0020, 0x0021, 0x0054, 0x0052, 0x000A, 0x000A, 0x0050,
        0x0051, 0x0055, 0x0056, 0x0057, 0x0038, 0x0000, 0x0001, 0x0002, 0x0003, 0x0004, 0x0005,
        0x0006, 0x0007, 0x0008, 0x0009, 0x0037, 0x0036, 0x0032, 0x0034, 0x0535, 0x0529, 0x0536,
        0x0532, 0x0534
    )

    /**
     * Vestel's sets under both brands: the RC5 commands XmlRemote sends, less 1000.
     */
    private val VESTEL = intArrayOf(
        12, 16, 17, 13, 32, 33, 46, 48, 10, 37, 20, 19, 21, 22, 53, 56,
        0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 55, 54, 50, 52, 49, 25, 24, 27, 28
    )

    private class Config(val commands: IntArray, val encode: (Int) -> String)

    /**
     * Variants copy a base table with copyOf before replacing entry 0, the power key, so the
     * shared arrays stay unchanged for the other configs.
     */
    private val configs = mapOf(
        SAMSUNG_CONFIG_1 to Config(SAMSUNG) { samsung(7, it) },
        // For sets that ignore the power toggle: the discrete power-off key.
        SAMSUNG_CONFIG_2 to Config(SAMSUNG.copyOf().also { it[0] = 152 }) { samsung(7, it) },
        // Older sets: the same commands in NEC frames.
        SAMSUNG_CONFIG_3 to Config(SAMSUNG) { nec(7, it) },
        PANASONIC_CONFIG_1 to Config(PANASONIC) { panasonic(128, 0, it) },
        TELEFUNKEN_CONFIG_1 to Config(VESTEL, ::rc5),
        PHILIPS_CONFIG_1 to Config(PHILIPS, ::rc5),
        SONY_CONFIG_1 to Config(SONY, ::sirc),
        // The power code the TV's network remote sends.
        SONY_CONFIG_2 to Config(SONY.copyOf().also { it[0] = 0x012F }, ::sirc),
        LG_CONFIG_1 to Config(LG) { nec(4, it) },
        LG_CONFIG_2 to Config(LG.copyOf().also { it[0] = 197 }) { nec(4, it) },
        TOSHIBA_CONFIG_1 to Config(TOSHIBA) { nec(64, it) },
        GRUNDIG_CONFIG_1 to Config(VESTEL, ::rc5),
        TCL_CONFIG_1 to Config(TOSHIBA) { nec(1, it) }
    )

    /**
     * The codes of one config, by key name.
     */
    fun codes(config: Int): Map<String, String> {
        val table = configs.getValue(config)
        // associate keeps KEYS order, pairing each name with the encoded command at the same
        // index; an id missing from configs makes getValue throw.
        return KEYS.indices.associate { KEYS[it] to table.encode(table.commands[it]) }
    }

    val samsung get() = codes(SAMSUNG_CONFIG_1)
    val panasonic get() = codes(PANASONIC_CONFIG_1)
    val telefunken get() = codes(TELEFUNKEN_CONFIG_1)
    val philips get() = codes(PHILIPS_CONFIG_1)
    val sony get() = codes(SONY_CONFIG_1)
    val lg get() = codes(LG_CONFIG_1)
    val toshiba get() = codes(TOSHIBA_CONFIG_1)
    val grundig get() = codes(GRUNDIG_CONFIG_1)
    val tcl get() = codes(TCL_CONFIG_1)

    /**
     * Times in microseconds become carrier cycles after the frequency.
     */
    private fun cycles(frequency: Int, micros: List<Int>) =
        micros.joinToString(",", "$frequency,") { ((it.toLong() * frequency + 500_000) / 1_000_000).toString() }

    /**
     * Each byte least significant bit first: a mark, then a short space for 0 or a long one for 1.
     */
    private fun bits(bytes: List<Int>, mark: Int, zero: Int, one: Int) =
        bytes.flatMap { byte -> (0 until 8).flatMap { listOf(mark, if (byte shr it and 1 == 1) one else zero) } }

    /**
     * A 9000/4500 leader, then address, its complement, command and its complement, then a closing
     * 560 µs mark so the sequence ends on the carrier. bits reads only the low eight bits, so
     * inv() works: 7 gives 1,1,1,0,0,0,0,0 and 7.inv() gives 0,0,0,1,1,1,1,1.
     */
    private fun nec(address: Int, command: Int) = cycles(
        38000, listOf(9000, 4500) + bits(listOf(address, address.inv(), command, command.inv()), 560, 560, 1690) + 560
    )

    /**
     * Same bit timing as nec, but with a 4500/4500 leader and the address sent twice. At 38000 Hz,
     * cycles rounds 4500 µs to 171 and 560 µs (21.28) to 21, computing the product as Long before
     * dividing.
     */
    private fun samsung(address: Int, command: Int) = cycles(
        38000, listOf(4500, 4500) + bits(listOf(address, address, command, command.inv()), 560, 560, 1690) + 560
    )

    /**
     * Six bytes at 37 kHz: two fixed leading bytes, then device, subdevice, function and the XOR
     * of those three.
     */
    private fun panasonic(device: Int, subdevice: Int, function: Int) = cycles(
        37000,
        listOf(3456, 1728) + bits(listOf(0x02, 0x20, device, subdevice, function, device xor subdevice xor function), 432, 432, 1296) + 432
    )

    /**
     * 12 bits (7 of command, 5 of device) or 15 for devices past 31, sent three times 45 ms apart.
     */
    private fun sirc(code: Int): String {
        // The high byte is the device: 0x2005 gives device 0x20, which is past 31 and so takes 15
        // bits.
        val device = code shr 8
        val length = if (device > 31) 15 else 12
        // Command in bits 0 to 6 and device from bit 7, sent least significant bit first; 0x2005
        // gives 5 or 4096, which is 4101.
        val value = (code and 0x7F) or (device shl 7)
        val frame = listOf(2400, 600) + (0 until length).flatMap { listOf(if (value shr it and 1 == 1) 1200 else 600, 600) }
        // The frame without its last 600 µs space sums to frame.sum() minus 600, so each mark run
        // plus its gap spans 45000 µs.
        val gap = 45000 - frame.sum() + 600
        // Dropping the trailing space leaves the list ending on a mark, so the three frames join
        // as marks, gap, marks, gap, marks.
        val marks = frame.dropLast(1)
        return cycles(40000, marks + gap + marks + gap + marks)
    }

    /**
     * Manchester code of 889 µs halves: start bit, field bit, toggle, 5 bits of address and 6 of
     * command, most significant first; a 1 is off then on.
     */
    private fun rc5(code: Int): String {
        val command = code and 0x3F
        // Sets bits 13 and 12 and leaves toggle bit 11 at 0. Bits 8 to 12 of code become the
        // address in bits 6 to 10, and the command sits in bits 0 to 5. VESTEL entries are all
        // below 0x40, so they get address 0.
        val value = (0b11 shl 12) or ((code shr 8 and 0x1F) shl 6) or command
        // Two half-levels per bit, 28 in all; the first half of the leading 1 is off and is
        // dropped below.
        val levels = (13 downTo 0).flatMap { if (value shr it and 1 == 1) listOf(false, true) else listOf(true, false) }
        val runs = mutableListOf<Int>()
        // levels[i] is the level just before the current one, so equal neighbours merge into one
        // run: address 0 with command 1 starts 889 on, 889 off, 1778 on.
        levels.drop(1).forEachIndexed { i, on -> if (i > 0 && levels[i] == on) runs[runs.size - 1] += 889 else runs += 889 }
        // the code starts and ends with the carrier on
        return cycles(36000, if (runs.size % 2 == 0) runs.dropLast(1) else runs)
    }
}
