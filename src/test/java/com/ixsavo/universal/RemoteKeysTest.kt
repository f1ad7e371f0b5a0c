/*
 * Starts MainActivity against a MockWebServer on the brand's port and compares each on-screen
 * button with the RemoteControl method its key names. The request a button causes must equal the
 * request the method causes when called directly on RemoteManager.remote. start waits for the real
 * remote before any click, and assertKeys takes requests strictly in pairs. The last two tests
 * press keys with no brand or with no network, which open dialogs instead of sending.
 */
package com.ixsavo.universal

import android.content.DialogInterface
import android.provider.Settings
import app.remote.PhilipsLegacyRemote
import app.remote.RokuRemote
import com.ixsavo.universal.view.MainActivity
import com.veltavo.view.SearchActivity
import kupnp.controlpoint.Device
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import remote.control.IrBlaster
import remote.control.RemoteControl
import remote.control.RemoteManager
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/**
 * Each button of the remote pages sends the key its view id names: what a button sends reaches a
 * real remote's server just as what the remote sends for that key.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteKeysTest {

    private val server = MockWebServer()

    @Before
    fun setUp() = freshState()

    @After
    fun tearDown() = server.shutdown()

    private fun start(port: Int, manufacturer: String): MainActivity {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        wifi()
        val activity = startMain(Device(manufacturer = manufacturer, host = "127.0.0.1"))
        // Until init ends the remote is a NoOpRemote, and clicks would send nothing.
        idleUntil { RemoteManager.remote !is app.remote.NoOpRemote }
        return activity
    }

    private fun assertKeys(activity: MainActivity, keys: Map<Int, String>) {
        // Buttons are clicked in map order; each click and each call must send exactly one
        // request, or the pairs drift.
        val sent = keys.map { (id, key) ->
            activity.click(id)
            val pressed = server.takeRequest(5, TimeUnit.SECONDS)!!.path
            // Needs a public no-argument method on RemoteControl named exactly as the key, such as
            // volumeUp; otherwise getMethod throws.
            RemoteControl::class.java.getMethod(key).invoke(RemoteManager.remote)
            // The button's path is the failure message, so a mismatch shows which button failed.
            assertEquals(key, server.takeRequest(5, TimeUnit.SECONDS)!!.path, pressed)
            pressed
        }
        // Distinct keys must give distinct paths: the box map has 17 buttons with playPause twice,
        // so 16 distinct paths are needed.
        assertEquals(keys.values.toSet().size, sent.toSet().size)
    }

    private val colours = mapOf(
        R.id.button_red to "red", R.id.button_green to "green", R.id.button_yellow to "yellow",
        R.id.button_blue to "blue", R.id.button_power to "power"
    )

    @Test
    fun tvPagesSendTheKeysTheirIdsName() {
        // This manufacturer string is served by PhilipsLegacyRemote on port 8085.
        val activity = start(8085, "ultralogic")
        assertTrue(RemoteManager.remote is PhilipsLegacyRemote)
        assertKeys(activity, colours + mapOf(
            R.id.button_vol_plus to "volumeUp", R.id.button_vol_minus to "volumeDown",
            R.id.button_tool_menu to "menu", R.id.button_tools to "exit", R.id.button_back to "back",
            R.id.button_home to "home", R.id.button_input to "source", R.id.button_mute to "mute",
            R.id.button_top to "up", R.id.button_bottom to "down", R.id.button_left to "left",
            R.id.button_right to "right", R.id.button_ok to "ok", R.id.button_prog_plus to "channelUp",
            R.id.button_prog_minus to "channelDown"
        ))

        // Switches to the second page; colours and power are checked again because they appear
        // there too.
        activity.click(R.id.navigation_remote2)
        assertKeys(activity, colours + (0..9).associate { digitIds[it] to "digit$it" } + mapOf(
            R.id.button_backward to "rewind", R.id.button_play to "playPause", R.id.button_pause to "pause",
            R.id.button_stop to "stop", R.id.button_forward to "fastForward"
        ))
    }

    /**
     * Indexed by digit, so digitIds[3] is button_3.
     */
    private val digitIds = listOf(
        R.id.button_0, R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4,
        R.id.button_5, R.id.button_6, R.id.button_7, R.id.button_8, R.id.button_9
    )

    @Test
    fun boxPageSendsItsKeysToTheRoku() {
        val activity = start(8060, "Roku")
        assertTrue(RemoteManager.remote is RokuRemote)
        assertKeys(activity, mapOf(
            R.id.key_b to "home", R.id.key_c to "back", R.id.key_d to "up", R.id.key_e to "down",
            R.id.key_f to "left", R.id.key_g to "right", R.id.key_h to "ok", R.id.key_i to "rewind",
            R.id.key_j to "playPause", R.id.key_k to "fastForward", R.id.key_l to "instantReplay",
            R.id.key_m to "info", R.id.key_n to "playPause", R.id.key_o to "launch12",
            R.id.key_p to "launch50025", R.id.key_q to "launch19977", R.id.key_r to "launch837"
        ))
    }

    @Test
    fun withoutBrandAKeyAsksToSearch() {
        wifi()
        val activity = startMain()
        activity.click(R.id.button_power)
        // With wifi but no device, the press leaves the brand unset and opens the search dialog.
        assertNull(RemoteManager.brand)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withoutWifiOrIrAKeyAsksForWifi() {
        val activity = startMain()
        // No shadow emitter is configured here and wifi() is never called, so the press finds
        // neither IR nor network.
        assertFalse(IrBlaster.isAvailable())
        activity.click(R.id.button_power)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).nextStartedActivity.action)
    }
}
