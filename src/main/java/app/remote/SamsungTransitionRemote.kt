/*
 * Drives the TV through a bundled HTML page in a WebView. connect enables JavaScript and DOM
 * storage, exposes a bridge object to the page as Android, and loads the page from the app's
 * assets. Each finished page load calls the page's initDeviceInfo, and every key is a javascript:
 * URL that calls sendSamsungCommand with a key name. The web view stored by connect carries all
 * later keys, so connect must come first.
 */
package app.remote

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import remote.control.RemoteControl

/**
 * Samsung TVs of the H and J series. They pair, and take keys, through a web page in the remote
 * page's web view, with LgWebOsRemote's bridge of type "Samsung"; each key becomes a javascript:
 * call to that page.
 */
class SamsungTransitionRemote(private val ip: String) : RemoteControl {

    /**
     * Null until connect, then set to the last view passed to connect.
     */
    private var webView: WebView? = null

    /**
     * The address is only stored and returned; no key is sent to it directly from this class.
     */
    fun getIp(): String = ip

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun connect(webView: WebView, context: Context) {
        this.webView = webView
        // Without JavaScript, neither the page's script nor any javascript: key URL would run.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // The interface is added before the page loads, because a WebView only exposes an added
        // interface to pages loaded after the call.
        webView.addJavascriptInterface(LgWebOsRemote.JsBridge(webView, "Samsung"), "Android")
        webView.webViewClient = object : WebViewClient() {
            // Runs after every page load, reloads included, so initDeviceInfo is called again each
            // time the page finishes.
            override fun onPageFinished(view: WebView, url: String) {
                view.loadUrl("javascript:initDeviceInfo()")
            }
        }
        webView.loadUrl("file:///android_asset/com2/index.html")
    }

    // Keys are dropped until the page is set up.
    private fun sendCommand(command: String) {
        // loadUrl with a javascript: URL runs the call in the loaded page. WebView calls must come
        // from the main thread, so keys must be sent from there.
        webView?.loadUrl(command)
    }

    /**
     * Each key name goes into the URL as a quoted literal, so a name must not contain a single
     * quote.
     */
    override fun power() = sendCommand("javascript:sendSamsungCommand('KEY_POWER')")

    override fun volumeUp() = sendCommand("javascript:sendSamsungCommand('KEY_VOLUP')")

    override fun volumeDown() = sendCommand("javascript:sendSamsungCommand('KEY_VOLDOWN')")

    override fun mute() = sendCommand("javascript:sendSamsungCommand('KEY_MUTE')")

    override fun channelUp() = sendCommand("javascript:sendSamsungCommand('KEY_CHUP')")

    override fun channelDown() = sendCommand("javascript:sendSamsungCommand('KEY_CHDOWN')")

    override fun home() = sendCommand("javascript:sendSamsungCommand('KEY_CONTENTS')")

    override fun menu() = sendCommand("javascript:sendSamsungCommand('KEY_MENU')")

    override fun back() = sendCommand("javascript:sendSamsungCommand('KEY_RETURN')")

    override fun exit() = sendCommand("javascript:sendSamsungCommand('KEY_EXIT')")

    override fun up() = sendCommand("javascript:sendSamsungCommand('KEY_UP')")

    override fun down() = sendCommand("javascript:sendSamsungCommand('KEY_DOWN')")

    override fun left() = sendCommand("javascript:sendSamsungCommand('KEY_LEFT')")

    override fun right() = sendCommand("javascript:sendSamsungCommand('KEY_RIGHT')")

    override fun ok() = sendCommand("javascript:sendSamsungCommand('KEY_ENTER')")

    override fun source() = sendCommand("javascript:sendSamsungCommand('KEY_SOURCE')")

    override fun digit0() = sendCommand("javascript:sendSamsungCommand('KEY_0')")

    override fun digit1() = sendCommand("javascript:sendSamsungCommand('KEY_1')")

    override fun digit2() = sendCommand("javascript:sendSamsungCommand('KEY_2')")

    override fun digit3() = sendCommand("javascript:sendSamsungCommand('KEY_3')")

    override fun digit4() = sendCommand("javascript:sendSamsungCommand('KEY_4')")

    override fun digit5() = sendCommand("javascript:sendSamsungCommand('KEY_5')")

    override fun digit6() = sendCommand("javascript:sendSamsungCommand('KEY_6')")

    override fun digit7() = sendCommand("javascript:sendSamsungCommand('KEY_7')")

    override fun digit8() = sendCommand("javascript:sendSamsungCommand('KEY_8')")

    override fun digit9() = sendCommand("javascript:sendSamsungCommand('KEY_9')")

    override fun red() = sendCommand("javascript:sendSamsungCommand('KEY_RED')")

    override fun green() = sendCommand("javascript:sendSamsungCommand('KEY_GREEN')")

    override fun yellow() = sendCommand("javascript:sendSamsungCommand('KEY_YELLOW')")

    override fun blue() = sendCommand("javascript:sendSamsungCommand('KEY_CYAN')")

    override fun playPause() = sendCommand("javascript:sendSamsungCommand('KEY_PLAY')")

    override fun pause() = sendCommand("javascript:sendSamsungCommand('KEY_PAUSE')")

    override fun stop() = sendCommand("javascript:sendSamsungCommand('KEY_STOP')")

    override fun rewind() = sendCommand("javascript:sendSamsungCommand('KEY_REWIND')")

    override fun fastForward() = sendCommand("javascript:sendSamsungCommand('KEY_FF')")
}
