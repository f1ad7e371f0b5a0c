/*
 * Drives a TV remote through a bundled web page: each button method loads a javascript: URL that
 * calls sendLgWebOsCommand with a key name, and the page carries the command on. init broadcasts a
 * request so that the screen holding the web view can pass it to setupWebView, and every command
 * is dropped until that happens. The page calls back into JsBridge, which posts pairing requests
 * to the TV on port 8080 with Retrofit and RxJava. JsBridge returns each answer to the page
 * through getHttpJsonResponse, and opens or closes the pairing, connecting and PIN dialogs on the
 * web view's thread.
 */
package app.remote

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.dialog.ConnectingDialog
import app.dialog.PairingDialog
import app.dialog.PinDialog
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import remote.control.PairingService
import remote.control.RemoteControl
import remote.control.RemoteManager
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * ip becomes deviceIp, which the page reads through JsBridge.getCurrentDeviceInfo; that lookup
 * casts RemoteManager.remote, so this instance must be the one held there.
 */
class LgWebOsRemote(private val context: Context, ip: String) : RemoteControl {

    override fun digit1() {
        // Each button sends one key name as a single-quoted literal inside the URL, e.g. ok()
        // sends 'Select' and fastForward() sends 'Skip_Forward'.
        sendCommand("javascript:sendLgWebOsCommand('1')")
    }

    override fun digit2() {
        sendCommand("javascript:sendLgWebOsCommand('2')")
    }

    override fun digit3() {
        sendCommand("javascript:sendLgWebOsCommand('3')")
    }

    override fun digit4() {
        sendCommand("javascript:sendLgWebOsCommand('4')")
    }

    override fun digit5() {
        sendCommand("javascript:sendLgWebOsCommand('5')")
    }

    override fun digit6() {
        sendCommand("javascript:sendLgWebOsCommand('6')")
    }

    override fun digit7() {
        sendCommand("javascript:sendLgWebOsCommand('7')")
    }

    override fun digit8() {
        sendCommand("javascript:sendLgWebOsCommand('8')")
    }

    override fun digit9() {
        sendCommand("javascript:sendLgWebOsCommand('9')")
    }

    override fun digit0() {
        sendCommand("javascript:sendLgWebOsCommand('0')")
    }

    override fun source() {
        sendCommand("javascript:sendLgWebOsCommand('Input')")
    }

    override fun home() {
        sendCommand("javascript:sendLgWebOsCommand('Home')")
    }

    override fun stop() {
        sendCommand("javascript:sendLgWebOsCommand('Stop')")
    }

    override fun pause() {
        sendCommand("javascript:sendLgWebOsCommand('Pause')")
    }

    override fun playPause() {
        sendCommand("javascript:sendLgWebOsCommand('Play')")
    }

    override fun fastForward() {
        sendCommand("javascript:sendLgWebOsCommand('Skip_Forward')")
    }

    override fun rewind() {
        sendCommand("javascript:sendLgWebOsCommand('Skip_Back')")
    }

    override fun blue() {
        sendCommand("javascript:sendLgWebOsCommand('Blue')")
    }

    override fun green() {
        sendCommand("javascript:sendLgWebOsCommand('Green')")
    }

    override fun yellow() {
        sendCommand("javascript:sendLgWebOsCommand('Yellow')")
    }

    override fun red() {
        sendCommand("javascript:sendLgWebOsCommand('Red')")
    }

    override fun back() {
        sendCommand("javascript:sendLgWebOsCommand('Back')")
    }

    override fun exit() {
        sendCommand("javascript:sendLgWebOsCommand('Exit')")
    }

    override fun up() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Up')")
    }

    override fun down() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Down')")
    }

    override fun left() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Left')")
    }

    override fun right() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Right')")
    }

    override fun menu() {
        sendCommand("javascript:sendLgWebOsCommand('Menu')")
    }

    override fun ok() {
        sendCommand("javascript:sendLgWebOsCommand('Select')")
    }

    override fun channelUp() {
        sendCommand("javascript:sendLgWebOsCommand('Channel_Up')")
    }

    override fun channelDown() {
        sendCommand("javascript:sendLgWebOsCommand('Channel_Down')")
    }

    override fun volumeUp() {
        sendCommand("javascript:sendLgWebOsCommand('Volume_Up')")
    }

    override fun volumeDown() {
        sendCommand("javascript:sendLgWebOsCommand('Volume_Down')")
    }

    override fun mute() {
        sendCommand("javascript:sendLgWebOsCommand('Mute')")
    }

    override fun power() {
        sendCommand("javascript:sendLgWebOsCommand('Power')")
    }

    /**
     * Set only by setWebView; because it is lateinit, sendCommand checks isInitialized rather than
     * reading it early and throwing.
     */
    private lateinit var myWebView: WebView

    /**
     * Not reassigned anywhere in the class, so getDeviceIp always returns the constructor's
     * address.
     */
    private var deviceIp: String? = ip

    fun sendCommand(command: String) {
        // commands are dropped until the web view has been set up
        if (::myWebView.isInitialized) {
            // A javascript: URL runs its script in the page that is already loaded; WebView calls
            // belong on the thread that owns the view, so the button methods must be called from
            // there.
            myWebView.loadUrl(command)
        }
    }

    fun getDeviceIp(): String? = deviceIp

    /**
     * The page needs the web view of the remote page, which sets it up on INIT_LG_WEBOS.
     */
    fun init() {
        // Nothing waits for a receiver here, so commands sent before some receiver calls
        // setupWebView are lost.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("com.ixsavo.universal.INIT_LG_WEBOS"))
    }

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun setupWebView(w: WebView) {

        // Must come first, because every later step reads myWebView.
        setWebView(w)

        val webSettings: WebSettings = myWebView.settings
        // JavaScript must be on, or the javascript: URLs from sendCommand and the page's own
        // scripts do not run.
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        // Added before the page loads so that window.Android exists while the page's scripts run;
        // the type string given here selects the branch of getCurrentDeviceInfo that reads this
        // remote's address.
        myWebView.addJavascriptInterface(JsBridge(myWebView, "LG"), "Android")

        myWebView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Runs after every finished load, including reloads, so initDeviceInfo is called
                // again each time.
                myWebView.loadUrl("javascript:initDeviceInfo()")
            }
        }

        // The client above is set before this load starts, so the finish of this first load is
        // also seen.
        myWebView.loadUrl("file:///android_asset/com1/index.html")
    }

    fun setWebView(webView: WebView) {

        this.myWebView = webView
    }

    /**
     * The page's calls arrive on a background thread; the dialogs open and close on the web
     * view's thread.
     */
    class JsBridge(private val mWebView: WebView, private val type: String) {

        /**
         * Called by the page; url must name the TV as its host and carry step, app_id and
         * device_id in its query.
         */
        @JavascriptInterface
        fun sendHttpRequest(payload: String, url: String) {
            postPayload(url, payload)
        }

        private fun postPayload(urlString: String, payloadToSend: String) {
            val url: Uri = Uri.parse(urlString)
            // A missing step, app_id or device_id is null here, and the !! below throws on the
            // bridge's thread before any request is sent.
            val step = url.getQueryParameter("step")
            val appId = url.getQueryParameter("app_id")
            val deviceId = url.getQueryParameter("device_id")
            val ip = url.host

            // A new Retrofit is built for every request; only the host of the page's url is kept,
            // so any port or path in it is dropped and port 8080 is used.
            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://$ip:8080")
                .build()

            val pairingService = retrofit.create(PairingService::class.java)

            val mediaType = MediaType.get("application/json")
            val myBody = RequestBody.create(mediaType, payloadToSend)

            // The request runs on the io scheduler and its result is delivered on the main thread;
            // onErrorReturn turns a failure into a null response, so onPostResponse still answers
            // the page for this step.
            pairingService.pair(step!!, appId!!, deviceId!!, myBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(this::emptyResponse)
                .subscribe(
                    { result -> onPostResponse(step, result) },
                    { error -> logPostError(error) }
                )
        }

        private fun emptyResponse(error: Throwable): Response<ResponseBody>? {
            // The cause is logged here; the page then gets an empty answer for the step.
            logPostError(error)
            return null
        }

        private fun onPostResponse(
            step: String?,
            result: Response<ResponseBody>?
        ) {
            // A failed request or an answer with no body reaches the page as an empty object.
            val rawData = result?.body()?.string() ?: "{}"

            // A body that holds the auth_type object as an escaped string is unquoted by these
            // three replacements: {"x":"{\"auth_type\":\"a\"}"} becomes {"x":"{"auth_type":"a"}"},
            // then {"x":{"auth_type":"a"}"}, then {"x":{"auth_type":"a"}}. Text that is still not
            // valid JSON makes the JSONObject constructor throw.
            val payloadToSend = JSONObject(
                rawData
                    .replace("\\\"", "\"")
                    .replace("\"{\"auth_type", "{\"auth_type")
                    .replace("\"}\"}", "\"}}")
            )

            // Posted so that the script runs on the web view's thread, after the work already
            // queued there.
            mWebView.post { runJsCallback(step, payloadToSend) }
        }

        /**
         * The TV's text goes to the page as quoted string literals, run as script rather than
         * loaded as a javascript: URL, so no quote or percent sign in it changes the call.
         */
        private fun runJsCallback(step: String?, payloadToSend: JSONObject) {
            // With step "pair" this builds getHttpJsonResponse(["step=pair","{...}"]), an array of
            // two strings, so the page receives the payload as text and not as an object; a null
            // step gives "step=null".
            val jsCode = "getHttpJsonResponse([" + JSONObject.quote("step=$step") + "," + JSONObject.quote(payloadToSend.toString()) + "])"
            mWebView.evaluateJavascript(jsCode, null)
        }

        private fun logPostError(error: Throwable?) {
            // Only the throwable's toString is logged, not its stack trace.
            Log.e("CommandLGWebOs", "callAPIPost : $error")
        }

        @JavascriptInterface
        fun openFailedDialogInterface() {
            // Every dialog call is posted because bridge methods run on a background thread; the
            // posts run in the order the page made its calls.
            mWebView.post { PairingDialog.show(mWebView.context) }
        }

        @JavascriptInterface
        fun closeFailedDialogInterface() {
            mWebView.post { PairingDialog.release() }
        }

        @JavascriptInterface
        fun openProgressDialogInterface() {
            mWebView.post { ConnectingDialog.show(mWebView.context) }
        }

        @JavascriptInterface
        fun closeProgressDialogInterface() {
            mWebView.post { ConnectingDialog.release() }
        }

        @JavascriptInterface
        fun openCodeDialogInterface() {
            // The PIN dialog is given the web view itself, while the other two dialogs get only
            // its context.
            mWebView.post { PinDialog.show(mWebView) }
        }

        @JavascriptInterface
        fun closeCodeDialogInterface() {
            mWebView.post { PinDialog.dismissIfShowing() }
        }

        @JavascriptInterface
        fun hidePin(url: String) {
            // Only the host of url is used: this sends stopCloudPin to that TV on port 8080 and
            // touches no view.
            fetchPinInfo(url)
        }

        @JavascriptInterface
        fun log(level: String, msg: String) {

            // level becomes the log tag, and every message is written at error priority, whatever
            // level says.
            Log.e(level, msg)
        }

        private fun fetchPinInfo(rawAction: String?) {

            val ip: String? = Uri.parse(rawAction).host

            // An error is printed by logError and then replaced by a null body, so the bare
            // subscribe() never receives one; the result itself is ignored.
            Retrofit.Builder()
                .baseUrl("http://$ip:8080")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(PairingService::class.java)
                .stopCloudPin()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .doOnError(this::logError)
                .onErrorReturn(this::emptyBody)
                .subscribe()
        }

        private fun emptyBody(error: Throwable): ResponseBody? {

            return null
        }

        private fun logError(error: Throwable?) {

            error?.printStackTrace()
        }

        @android.webkit.JavascriptInterface
        fun getCurrentDeviceInfo(): String {
            // Stays empty for any type other than the two handled, and the page then receives an
            // empty string.
            var info: String = ""

            if (type == "Samsung") {
                info =
                    "{\"ip\":\"" + (RemoteManager.remote as SamsungTransitionRemote).getIp() + "\",\"port\":\"166\"}"
            } else if (type == "LG") {
                info =
                    "{\"ip\":\"" + (RemoteManager.remote as LgWebOsRemote).getDeviceIp() + "\",\"port\":\"8080\",\"contextId\": 151, \"source\": \"inapp\"}"
            }

            return info
        }
    }
}
