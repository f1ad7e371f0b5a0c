/*
 * Helpers for Robolectric tests of the app: they reset the state the app keeps in RemoteManager
 * and LocalBroadcastManager, fake a Wi-Fi network, start MainActivity with a chosen device, click
 * its views and record local broadcasts. freshState must run before startMain, since it clears the
 * RemoteManager.device that startMain sets. idleUntil polls a condition while giving time to both
 * the main looper and background threads.
 */
package com.ixsavo.universal

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.remote.NoOpRemote
import com.ixsavo.universal.view.MainActivity
import kupnp.controlpoint.Device
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import remote.control.RemoteManager
import java.time.Duration
import java.util.logging.Level
import java.util.logging.Logger

val app: Context get() = RuntimeEnvironment.getApplication()

/**
 * Runs the main looper until the condition holds, while other threads do their work.
 */
fun idleUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
    // Deadline in nanoseconds: the default 10000 ms adds 10,000,000,000 ns.
    val end = System.nanoTime() + timeoutMillis * 1_000_000
    while (true) {
        // Advances the main looper's clock by 20 ms, running the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        // Checked after the condition, so a condition that holds at the deadline still passes.
        assertTrue("timed out", System.nanoTime() < end)
        // Real time for background threads, which the looper's clock doesn't drive.
        Thread.sleep(20)
    }
}

/**
 * The state the app keeps in objects outlives a test; each test starts from none.
 */
fun freshState() {
    RemoteManager.device = null
    RemoteManager.brand = null
    RemoteManager.remote = NoOpRemote()
    RemoteManager.commandFactory = null
    // Drops the singleton by reflection, so receivers from earlier tests are gone.
    LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
    Logger.getLogger(MockWebServer::class.java.name).level = Level.WARNING
}

fun wifi() {
    val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * Starts MainActivity, whose onResume runs RemoteManager.init for the device.
 */
fun startMain(device: Device? = null): MainActivity {
    // Set before setup(), which runs onResume.
    RemoteManager.device = device
    return Robolectric.buildActivity(MainActivity::class.java).setup().get()
}

fun MainActivity.click(id: Int) {
    findViewById<View>(id)!!.performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

val latestDialog: Dialog? get() = ShadowDialog.getLatestDialog()

/**
 * Records the local broadcasts of the given actions.
 */
class Broadcasts(vararg actions: String) : BroadcastReceiver() {
    val received = mutableListOf<String>()

    init {
        LocalBroadcastManager.getInstance(app).registerReceiver(this, IntentFilter().apply { actions.forEach(::addAction) })
    }

    override fun onReceive(context: Context, intent: Intent) {
        received += intent.action!!
    }
}
