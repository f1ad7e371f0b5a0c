/*
 * Singleton that turns IR codes into a carrier frequency plus pulse pattern and transmits them
 * through a consumer IR manager wrapper. init creates the manager and stores in available whether
 * an emitter exists; without it irManager stays null and nothing is sent. send takes either
 * comma-separated numbers or space-separated hex, converting hex with buildIrCodeString.
 * transmitCodes then parses the numbers and starts the manager. It rescales the pattern in
 * scaleFrequency according to manufacturer and Android version, and transmits. stringCodes and
 * intCodes map the same keys to lists of equal length.
 */
package remote.control

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import com.htc.manager.ConsumerIrManagerCompat
import remote.codes.IrCodes
import kotlin.math.ceil

@SuppressLint("StaticFieldLeak")
object IrBlaster {

    private var irManager: ConsumerIrManagerCompat? = null
    private var available = false

    /**
     * This function takes as a parameter a HTC IR code string (space-separated hex values)
     * and gets the same code in another form, accepted by ConsumerIrManager
     *
     * @param irCode    HTC IR String
     * @return          String in form: "36000,8906,4454,565,1711,5001" etc.
     */
    @Suppress("SpellCheckingInspection")
    private fun buildIrCodeString(irCode: String): String {
        val delimiter = " "
        val p = irCode.split(delimiter.toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        var p2 = ArrayList(p.asList())
        // Token layout: the first token is dropped, the second is the hex frequency value and the
        // next two are dropped; the rest are hex durations. Fewer than four tokens throws
        // IndexOutOfBoundsException.
        p2.removeAt(0)
        val freq = Integer.parseInt(p2.removeAt(0), 16)
        p2.removeAt(0)
        p2.removeAt(0)
        for (i in 0 until p2.size) {
            val n = Integer.toString(Integer.parseInt(p2[i], 16)).toDouble()
            // Example: "0000 0064 0000 0001 0010 0020" gives freq 100 and a multiplier of
            // (1000000/24.1246).toInt() = 41451. 0x10 becomes ceil(420.36) = 421, and
            // 421*41451/1000000 = 17 by long division; 0x20 becomes 34.
            val scaled = (ceil(n * 26.27272727272727)
                    * ((1000000 / (freq * 0.241246)).toInt()).toDouble()).toLong()
            p2[i] = (scaled / 1000000).toString()
        }
        // The same multiplier is put first, so the example returns "41451,17,34,"; the trailing
        // comma is harmless because transmitCodes drops empty trailing pieces after splitting.
        p2.add(0, Integer.toString((1000000 / (freq * 0.241246)).toInt()))
        var result = ""
        for (s in p2) {
            result += "$s,"
        }
        return result
    }

    val stringCodes = hashMapOf<String, List<String>>(
            "SAMSUNG" to listOf("SAMSUNG config 1", "SAMSUNG config 2", "SAMSUNG config 3"),
            "PANASONIC" to listOf("PANASONIC config 1"),
            "TELEFUNKEN" to listOf("TELEFUNKEN config 1"),
            "PHILIPS" to listOf("PHILIPS config 1"),
            "SONY" to listOf("SONY config 1", "SONY config 2"),
            "LG" to listOf("LG config 1", "LG config 2"),
            "TOSHIBA" to listOf("TOSHIBA config 1"),
            "GRUNDIG" to listOf("GRUNDIG config 1")
    )

    val intCodes = hashMapOf<String, List<Int>>(
            "SAMSUNG" to listOf(IrCodes.SAMSUNG_CONFIG_1, IrCodes.SAMSUNG_CONFIG_2, IrCodes.SAMSUNG_CONFIG_3),
            "PANASONIC" to listOf(IrCodes.PANASONIC_CONFIG_1),
            "TELEFUNKEN" to listOf(IrCodes.TELEFUNKEN_CONFIG_1),
            "PHILIPS" to listOf(IrCodes.PHILIPS_CONFIG_1),
            "SONY" to listOf(IrCodes.SONY_CONFIG_1, IrCodes.SONY_CONFIG_2),
            "LG" to listOf(IrCodes.LG_CONFIG_1, IrCodes.LG_CONFIG_2),
            "TOSHIBA" to listOf(IrCodes.TOSHIBA_CONFIG_1),
            "GRUNDIG" to listOf(IrCodes.GRUNDIG_CONFIG_1)
    )


    /**
     * Initializes the IR emitter and records whether it is available.
     */
    fun init(context: Context) {
        // available is false when createInstance returns null, when no emitter is reported, or
        // when any exception is thrown.
        available = tryInit(context)
    }

    private fun tryInit(context: Context): Boolean = try {
        initIr(context)
        true
    } catch (e: Exception) {
        false
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun initIr(context: Context) {
        val compat = ConsumerIrManagerCompat.createInstance(context)
        irManager = compat
        if (compat == null || !compat.hasIrEmitter()) {
            throw Exception("irInit4KitKat")
        }
    }

    /**
     * Sends IR Commands
     *
     *
     * Input that is not blank and has no commas is treated as an HTC IR code
     * and converted before it is transmitted.
     *
     * @param commands Carrier Frequency followed by Pulse Timings, comma-separated
     */
    @Synchronized
    fun send(commands: String?) {
        // Calls run one at a time on this object's lock. Null, blank or comma-containing input
        // passes through unchanged, and anything else is converted as hex. A malformed hex code
        // throws from here, outside the try in transmitCodes.
        val parsedCommands = if (commands == null || ((commands.isBlank()) || (commands.contains(",")))) {
            commands
        } else {
            // We probably have HTC IR code input
            buildIrCodeString(commands)
        }
        transmitCodes(parsedCommands)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private fun transmitCodes(response: String?) {
        var irCode: IntArray

        // Null or blank input transmits nothing.
        if (response != null && response.isNotBlank()) {
            val p = response.split(",".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()

            // p[0] is the carrier frequency and the rest are durations, so the pattern has one
            // entry fewer. A non-numeric entry throws NumberFormatException in this loop, which is
            // not inside the try.
            irCode = IntArray(p.size - 1)

            for (i in irCode.indices) {
                irCode[i] = Integer.parseInt(p[i + 1])
            }

            if (irManager != null) {
                irManager!!.start()
            }

            try {
                if (irManager != null) {
                    // scaleFrequency rewrites irCode in place, while transmit still gets the
                    // unscaled frequency parsed from p[0].
                    irCode = scaleFrequency(irCode, Integer.parseInt(p[0]))
                    irManager!!.transmit(Integer.parseInt(p[0]), irCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private fun getVendorMode(): Int {
        // A match on this manufacturer gives mode 0 even on newer releases; every other device on
        // Lollipop or later gets mode 1.
        if (Build.MANUFACTURER.equals("htc", true)) return 0

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) return 1

        if (Build.MANUFACTURER.equals("samsung", true)) {
            // Takes the text after the last dot of the release, e.g. "4.4.3" gives 3 and "4.2.2"
            // gives 2, so only 3 or higher yields mode 2. Non-numeric text throws
            // NumberFormatException.
            val ver = Build.VERSION.RELEASE.substring(Build.VERSION.RELEASE.lastIndexOf(".") + 1)
            if (Integer.valueOf(ver) >= 3)
                return 2
        }

        return 0
    }

    private fun scaleFrequency(pattern: IntArray, freq: Int): IntArray {
        // patternToReturn is the same array as pattern, so the caller's array is changed too.
        var patternToReturn = pattern
        //adjust pattern according to the modifier function for the Vendor
        when (getVendorMode()) {
            0 -> {
            }
            1 -> for (i in patternToReturn.indices) {
                // Long arithmetic keeps value*1000000 from overflowing Int for values above 2147;
                // e.g. 17 at freq 38000 gives 447.
                patternToReturn[i] = (patternToReturn[i].toLong() * 1000000 / freq).toInt()
            }
            2 -> for (i in patternToReturn.indices) {
                val n = patternToReturn[i].toDouble()
                // Uses the same factor as buildIrCodeString and rounds up, e.g. 16 gives 421.
                patternToReturn[i] = ceil(n * 26.27272727272727).toInt()
            }
        }
        return patternToReturn
    }

    /**
     * Reports the result of the last init call, and is false before init runs.
     */
    fun isAvailable(): Boolean = available

}
