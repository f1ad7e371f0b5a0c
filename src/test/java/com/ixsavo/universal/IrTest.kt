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
import remote.control.IrBlaster
import remote.control.RemoteManager
import kotlin.math.abs

/**
 * A phone's IR emitter, which records what it transmits.
 */
@Implements(ConsumerIrManager::class)
class ShadowIrEmitter {
    companion object {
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
        assertEquals(listOf(7, 7, 7, 0xF8), lastSamsungFrame())
        main.click(R.id.button_power)
        assertEquals(listOf(7, 7, 2, 0xFD), lastSamsungFrame())
        spinner.setSelection(1)
        idleUntil { true }
        main.click(R.id.button_power)
        assertEquals(listOf(7, 7, 152, 0x67), lastSamsungFrame())
    }

    @Test
    fun sendTurnsHtcCodesIntoFrequencyAndPatternAndPassesPulseCodesOn() {
        assertTrue(IrBlaster.isAvailable())
        IrBlaster.send("0000 006D 0000 0001 0157 00AB")
        val (frequency, pattern) = ShadowIrEmitter.sent.last()
        assertEquals(38028, frequency)
        assertTrue(abs(pattern[0] - 9000) < 50 && abs(pattern[1] - 4500) < 50)
        IrBlaster.send("38000,38,76")
        assertEquals(38000, ShadowIrEmitter.sent.last().first)
        assertArrayEquals(intArrayOf(1000, 2000), ShadowIrEmitter.sent.last().second)
    }
}
