package com.ixsavo.universal

import android.app.AlertDialog
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.EditText
import android.widget.LinearLayout
import app.remote.LgWebOsRemote
import app.remote.WebSocketRemote
import kupnp.controlpoint.Device
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import remote.control.AppIdentity
import remote.control.RemoteManager
import tv.StandInTv
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.InetAddress

/**
 * The TVs that pair before they take keys, each against the stand-in TV on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class PairingTest {

    private val printed = ByteArrayOutputStream()
    private val initialized = "com.ixsavo.universal.REMOTE_INITIALIZED"

    @Before
    fun setUp() {
        freshState()
        wifi()
    }

    private fun tv(brand: String, variant: String? = null) = StandInTv(brand, variant, PrintStream(printed, true)).start()

    private fun openedDialog(): AlertDialog {
        // Waits until the newest AlertDialog is showing and returns it; an older dialog still
        // showing does not count.
        idleUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        return ShadowAlertDialog.getLatestAlertDialog()
    }

    private fun AlertDialog.enter(text: String) {
        // Code dialogs use either a bare EditText or a LinearLayout whose first child is one;
        // either way the text is set before the positive button is pressed.
        val view = shadowOf(this).view
        (if (view is EditText) view else (view as LinearLayout).getChildAt(0) as EditText).setText(text)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The TV asks for its code: the right one connects and the keys reach the TV, another resets
     * RemoteManager, and so does Cancel.
     */
    private fun pairs(brand: String) {
        tv(brand.lowercase(), "android").use { tv ->
            val broadcasts = Broadcasts(initialized)
            val activity = startMain(Device(brand, host = "127.0.0.1"))
            openedDialog().enter(tv.code)
            idleUntil { initialized in broadcasts.received }
            activity.click(R.id.button_vol_plus)
            idleUntil { printed.toString().contains("key: KEYCODE_VOLUME_UP SHORT") }

            startMain(Device(brand, host = "127.0.0.1"))
            // A wrong code clears RemoteManager.brand, and so does Cancel below; each round starts
            // MainActivity again for the same brand.
            openedDialog().enter("0000")
            idleUntil { RemoteManager.brand == null }

            startMain(Device(brand, host = "127.0.0.1"))
            openedDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            idleUntil { RemoteManager.brand == null }
        }
    }

    @Test
    fun panasonicAndroidTvPairsThroughAndroidTvRemote() = pairs("Panasonic")

    @Test
    fun philipsAndroidTvPairsThroughDiscoveryRemote() = pairs("Philips")

    @Test
    fun freeboxCodeFromTheDialogIsCheckedAndKept() {
        tv("free").use { tv ->
            val broadcasts = Broadcasts(initialized)
            val activity = startMain(Device("Free"))
            openedDialog().enter(tv.code)
            // Read right after the click, before any idling: the refusal toast comes first, yet
            // the broadcast and the code saved under FREE follow.
            assertEquals(app.getString(R.string.free_code_refused), ShadowToast.getTextOfLatestToast())
            idleUntil { initialized in broadcasts.received }
            assertTrue(AppIdentity.getPrefs().getString("FREE", "")!!.contains(tv.code))
            activity.click(R.id.button_vol_plus)
            idleUntil { printed.toString().contains("key: vol_inc") }
        }
    }

    @Test
    fun pageBridgeOpensAndClosesTheDialogs() {
        val webView = startMain().findViewById<WebView>(R.id.webview)!!
        val bridge = LgWebOsRemote.JsBridge(webView, "LG")
        // Each open must show a dialog, and its close must hide that same dialog.
        for ((open, close) in listOf(
            bridge::openProgressDialogInterface to bridge::closeProgressDialogInterface,
            bridge::openFailedDialogInterface to bridge::closeFailedDialogInterface,
            bridge::openCodeDialogInterface to bridge::closeCodeDialogInterface
        )) {
            open()
            val dialog = openedDialog()
            close()
            idleUntil { !dialog.isShowing }
        }
    }

    @Test
    fun pairingAnswerReachesThePageAsTheTvsOwnText() {
        // auth_data arrives as a string of JSON, with an apostrophe and a percent sign in its
        // text.
        MockWebServer().use { server ->
            server.enqueue(MockResponse().setBody("""{"auth_data":"{\"auth_type\":\"SPC\",\"tv\":\"Tom's 100% TV\"}"}"""))
            server.start(InetAddress.getByName("127.0.0.1"), 8080)
            val webView = startMain().findViewById<WebView>(R.id.webview)!!
            LgWebOsRemote.JsBridge(webView, "LG").sendHttpRequest("{}", "http://127.0.0.1:8080/ws/pairing?step=0&app_id=a&device_id=d")
            idleUntil { shadowOf(webView).lastEvaluatedJavascript != null }
            // The page gets a JavaScript array: the step taken from the query, then the answer
            // with auth_data turned into an object and its text left as the TV sent it.
            assertEquals("""getHttpJsonResponse(["step=0","{\"auth_data\":{\"auth_type\":\"SPC\",\"tv\":\"Tom's 100% TV\"}}"])""",
                shadowOf(webView).lastEvaluatedJavascript)
        }
    }

    @Test
    fun tizenTokenIsSavedAndPresentedOnTheNextConnect() {
        tv("samsung", "UE43RU7100").use { tv ->
            RemoteManager.device = Device("Samsung", "UE43RU7100", host = "127.0.0.1")
            RemoteManager.init(app, false)
            assertTrue(RemoteManager.remote is WebSocketRemote)
            idleUntil { AppIdentity.getPrefs().getString("tokenUE43RU7100", "") == tv.tizenToken }
            RemoteManager.init(app, false)
            idleUntil { printed.toString().contains("remote known by its token") }
            RemoteManager.remote.power()
            idleUntil { printed.toString().contains("key: KEY_POWER") }
        }
    }

    @Test
    fun pagesLoadWithTheirBridgeAndKeysBecomeJavascriptCalls() {
        for ((device, page, key) in listOf(
            Triple(Device("LG", host = "127.0.0.1"), "com1", "javascript:sendLgWebOsCommand('Volume_Up')"),
            Triple(Device("Samsung", "UE40H6400", host = "127.0.0.1"), "com2", "javascript:sendSamsungCommand('KEY_VOLUP')")
        )) {
            // Clears state between rounds so the first device's setup does not carry into the
            // second.
            freshState()
            val activity = startMain(device)
            val webView = shadowOf(activity.findViewById<WebView>(R.id.webview)!!)
            // The first device loads page com1 and the second com2, each with its bridge
            // registered under the name Android.
            idleUntil { webView.lastLoadedUrl == "file:///android_asset/$page/index.html" }
            val bridge = webView.getJavascriptInterface("Android") as LgWebOsRemote.JsBridge
            assertTrue(bridge.getCurrentDeviceInfo().contains("\"ip\":\"127.0.0.1\""))
            activity.click(R.id.button_vol_plus)
            // Keys reach these pages as javascript: URLs loaded into the WebView, calling the
            // page's own send function.
            assertEquals(key, webView.lastLoadedUrl)
        }
        assertFalse(printed.toString().contains("key"))
    }
}
