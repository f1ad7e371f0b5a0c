/*
 * Drives the app's infrared path under Robolectric, with ShadowIrEmitter in place of
 * ConsumerIrManager so every transmit lands in the shared sent list, which setUp empties before
 * each test. The UI test picks a brand through SelectActivity and decodes the last frame from that
 * list. The protocol test expands stored codes with micros and reads their bits with bits. The
 * last test calls IrBlaster.send directly with both code formats.
 */
package com.ixsavo.universal

import android.content.Context
import android.hardware.ConsumerIrManager
import android.view.View
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.ixsavo.universal.view.MainActivity
import com.veltavo.view.SelectActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import remote.codes.IrCodes
import remote.control.IrBlaster
import remote.control.RemoteManager
import kotlin.math.abs

/**
 * A phone's IR emitter, which records what it transmits.
 */
@Implements(ConsumerIrManager::class)
class ShadowIrEmitter {
    companion object {
        /**
         * Holds each transmission as carrier frequency and pattern, in call order; as a companion
         * member it outlives each test, so it must be cleared between them.
         */
        val sent = mutableListOf<Pair<Int, IntArray>>()
    }

    @Implementation
    protected fun __constructor__(context: Context) {}

    @Implementation
    fun hasIrEmitter() = true

    @Implementation
    fun transmit(carrierFrequency: Int, pattern: IntArray) {
        sent += carrierFrequency to pattern
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowIrEmitter::class])
class IrTest {

    @Before
    fun setUp() {
        freshState()
        ShadowIrEmitter.sent.clear()
    }

    /**
     * The bytes of the last Samsung frame sent: each bit's space is long for 1, least significant
     * bit first, after a 4.5 ms leader.
     */
    private fun lastSamsungFrame(): List<Int> {
        val (frequency, pattern) = ShadowIrEmitter.sent.last()
        assertEquals(38000, frequency)
        assertTrue(abs(pattern[0] - 4500) < 50)
        // Index 0 is the leader mark, 1 its space and 2 the first bit's mark, so bit it of byte
        // byte has its space at 3 + 2 * (byte * 8 + it): bit 0 of byte 0 sits at 3, bit 7 of byte
        // 3 at 65. A space over 1000 µs counts as 1.
        return (0 until 4).map { byte -> (0 until 8).sumOf { if (pattern[3 + 2 * (byte * 8 + it)] > 1000) 1 shl it else 0 } }
    }

    @Test
    fun irModeSendsThePickedBrandsCodesForThePickedConfig() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        main.click(R.id.add)
        assertEquals(SelectActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        val list = Robolectric.buildActivity(SelectActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.recycler)!!
        idleUntil { list.childCount > 0 }
        list.getChildAt(0).performClick()
        controller.pause().resume()
        val spinner = main.findViewById<Spinner>(R.id.device_spinner)!!
        idleUntil { RemoteManager.commandFactory != null }
        assertEquals(View.VISIBLE, spinner.visibility)
        assertEquals(3, spinner.adapter.count)

        main.click(R.id.button_vol_plus)
        // In each frame the fourth byte is the complement of the third: 7 gives 0xF8, 2 gives
        // 0xFD, and under config 1, 152 gives 0x67.
        assertEquals(listOf(7, 7, 7, 0xF8), lastSamsungFrame())
        main.click(R.id.button_power)
        assertEquals(listOf(7, 7, 2, 0xFD), lastSamsungFrame())
        spinner.setSelection(1)
        idleUntil { true }
        main.click(R.id.button_power)
        assertEquals(listOf(7, 7, 152, 0x67), lastSamsungFrame())
    }

    /**
     * A code as IrBlaster.send takes it: the frequency, and the times in microseconds.
     */
    private fun micros(code: String): Pair<Int, List<Int>> {
        val values = code.split(',').map { it.toInt() }
        // Turns cycle counts into microseconds: "38000,38" gives 38 * 1,000,000 / 38000 = 1000 µs.
        return values[0] to values.drop(1).map { it * 1_000_000 / values[0] }
    }

    /**
     * Bytes whose bits are told by the length of the time at index first + 2 * bit.
     */
    private fun bits(times: List<Int>, first: Int, count: Int, long: Int) =
        (0 until count).sumOf { if (times[first + 2 * it] > long) 1L shl it else 0L }

    @Test
    fun irCodesFollowEachBrandsProtocol() {
        val (necFrequency, nec) = micros(IrCodes.lg.getValue("power"))
        assertEquals(38000, necFrequency)
        assertTrue(abs(nec[0] - 9000) < 50)
        // After the 9 ms leader, spaces from index 3 carry 32 bits; read as bytes from the low end
        // they are 0x04, 0xFB, 0x08, 0xF7, each second byte the complement of the one before.
        assertEquals(0xF708FB04, bits(nec, 3, 32, 1000))

        val (kaseikyoFrequency, kaseikyo) = micros(IrCodes.panasonic.getValue("power"))
        assertEquals(37000, kaseikyoFrequency)
        // The 37 kHz code keeps 48 bits in spaces from index 3; its top byte, 0xBD, is the XOR of
        // the three below it, 0x80, 0x00 and 0x3D.
        assertEquals(0xBD3D00802002, bits(kaseikyo, 3, 48, 1000))

        val (sircFrequency, sirc) = micros(IrCodes.sony.getValue("power"))
        assertEquals(40000, sircFrequency)
        assertEquals(3 * 25 + 2, sirc.size)
        // Here the bits are in the marks, from index 2, a mark over 900 µs being 1: the low 7 bits
        // hold 21 and the bits above hold 1, while the 15-bit red key holds 37 under 0x97.
        assertEquals(21L or (1L shl 7), bits(sirc, 2, 12, 900))
        assertEquals(37L or (0x97L shl 7), bits(micros(IrCodes.sony.getValue("red")).second, 2, 15, 900))

        // RC5: halves of 889 µs, the first (off) left out; a bit is 1 when its second half is on.
        val (rc5Frequency, rc5) = micros(IrCodes.philips.getValue("power"))
        assertEquals(36000, rc5Frequency)
        // Each time is rounded to whole halves, so 1778 µs gives (1778 + 444) / 889 = 2; even
        // entries are on.
        val halves = listOf(false) + rc5.flatMapIndexed { i, time -> List((time + 444) / 889) { i % 2 == 0 } }
        // Bit it is the second half of signal bit 13 - it, at index 27 - 2 * it of the 28 halves;
        // trailing off halves are absent from the pattern, hence getOrElse. The groups are two
        // start bits, a toggle bit, a 5-bit address and a 6-bit command.
        assertEquals(0b11_0_00000_001100L, (0 until 14).sumOf { if (halves.getOrElse(27 - 2 * it) { false }) 1L shl it else 0L })
    }

    @Test
    fun sendTurnsHtcCodesIntoFrequencyAndPatternAndPassesPulseCodesOn() {
        assertTrue(IrBlaster.isAvailable())
        IrBlaster.send("0000 006D 0000 0002 0157 00AB 0015 0C84")
        val (frequency, pattern) = ShadowIrEmitter.sent.last()
        assertEquals(38028, frequency)
        assertTrue(abs(pattern[0] - 9000) < 50 && abs(pattern[1] - 4500) < 50)
        // a gap of over 2147 cycles
        assertTrue(abs(pattern[3] - 84200) < 50)
        // The comma form gives the frequency first, then cycle counts: 38, 76 and 3800 cycles at
        // 38000 Hz are 1000, 2000 and 100000 µs.
        IrBlaster.send("38000,38,76,3800")
        assertEquals(38000, ShadowIrEmitter.sent.last().first)
        assertArrayEquals(intArrayOf(1000, 2000, 100000), ShadowIrEmitter.sent.last().second)
    }
}
