package app.remote

import android.annotation.SuppressLint
import android.net.Uri
import android.util.Log
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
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

class LgWebOsRemote: RemoteControl {

    override fun pressOne() {
        sendCommand("javascript:sendLgWebOsCommand('1')")
    }

    override fun pressTwo() {
        sendCommand("javascript:sendLgWebOsCommand('2')")
    }

    override fun pressThree() {
        sendCommand("javascript:sendLgWebOsCommand('3')")
    }

    override fun pressFour() {
        sendCommand("javascript:sendLgWebOsCommand('4')")
    }

    override fun pressFive() {
        sendCommand("javascript:sendLgWebOsCommand('5')")
    }

    override fun pressSix() {
        sendCommand("javascript:sendLgWebOsCommand('6')")
    }

    override fun pressSeven() {
        sendCommand("javascript:sendLgWebOsCommand('7')")
    }

    override fun pressEight() {
        sendCommand("javascript:sendLgWebOsCommand('8')")
    }

    override fun pressNine() {
        sendCommand("javascript:sendLgWebOsCommand('9')")
    }

    override fun pressZero() {
        sendCommand("javascript:sendLgWebOsCommand('0')")
    }

    override fun pressInput() {
        sendCommand("javascript:sendLgWebOsCommand('Input')")
    }

    override fun pressSource() {
        sendCommand("javascript:sendLgWebOsCommand('Home')")
    }

    override fun pressStop() {
        sendCommand("javascript:sendLgWebOsCommand('Stop')")
    }

    override fun pressPause() {
        sendCommand("javascript:sendLgWebOsCommand('Pause')")
    }

    override fun pressPlay() {
        sendCommand("javascript:sendLgWebOsCommand('Play')")
    }

    override fun pressFastForward() {
        sendCommand("javascript:sendLgWebOsCommand('Skip_Forward')")
    }

    override fun pressRewind() {
        sendCommand("javascript:sendLgWebOsCommand('Skip_Back')")
    }

    override fun pressBlue() {
        sendCommand("javascript:sendLgWebOsCommand('Blue')")
    }

    override fun pressGreen() {
        sendCommand("javascript:sendLgWebOsCommand('Green')")
    }

    override fun pressYellow() {
        sendCommand("javascript:sendLgWebOsCommand('Yellow')")
    }

    override fun pressRed() {
        sendCommand("javascript:sendLgWebOsCommand('Red')")
    }

    override fun pressReturn() {
        sendCommand("javascript:sendLgWebOsCommand('Back')")
    }

    override fun pressExit() {
        sendCommand("javascript:sendLgWebOsCommand('Exit')")
    }

    override fun pressUp() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Up')")
    }

    override fun pressDown() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Down')")
    }

    override fun pressLeft() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Left')")
    }

    override fun pressRight() {
        sendCommand("javascript:sendLgWebOsCommand('Navigate_Right')")
    }

    override fun pressMenu() {
        sendCommand("javascript:sendLgWebOsCommand('Menu')")
    }

    override fun pressEnter() {
        sendCommand("javascript:sendLgWebOsCommand('Select')")
    }

    override fun pressChannelUp() {
        sendCommand("javascript:sendLgWebOsCommand('Channel_Up')")
    }

    override fun pressChannelDown() {
        sendCommand("javascript:sendLgWebOsCommand('Channel_Down')")
    }

    override fun pressVolumeUp() {
        sendCommand("javascript:sendLgWebOsCommand('Volume_Up')")
    }

    override fun pressVolumeDown() {
        sendCommand("javascript:sendLgWebOsCommand('Volume_Down')")
    }

    override fun pressMute() {
        sendCommand("javascript:sendLgWebOsCommand('Mute')")
    }

    override fun pressPower() {
        sendCommand("javascript:sendLgWebOsCommand('Power')")
    }

    private var myWebView: WebView? = null

    private var deviceIp: String? = null

    fun sendCommand(command: String) {
        // commands are dropped until the web view has been set up
        if (myWebView != null) {
            requireWebView().loadUrl(command)
        }
    }

    fun getDeviceIp(): String? = deviceIp

    fun requireWebView(): WebView =
        myWebView ?: throw UninitializedPropertyAccessException("lateinit property myWebView has not been initialized")

    @SuppressLint("SetJavaScriptEnabled", "AddJavascriptInterface")
    fun setupWebView(w: WebView) {

        setWebView(w)

        val webSettings: WebSettings = requireWebView().settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.databaseEnabled = true

        requireWebView().addJavascriptInterface(JsBridge(requireWebView(), "LG"), "Android")

        requireWebView().webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                requireWebView().loadUrl("javascript:initDeviceInfo()")
            }
        }

        requireWebView().loadUrl("file:///android_asset/com1/index.html")
    }

    fun setWebView(webView: WebView) {

        this.myWebView = webView
    }

    inner class JsBridge(private val mWebView: WebView, private val type: String) {

        @JavascriptInterface
        fun sendHttpRequest(payload: String, url: String) {
            postPayload(url, payload)
        }

        private fun postPayload(urlString: String, payloadToSend: String) {
            val url: Uri = Uri.parse(urlString)
            val step = url.getQueryParameter("step")
            val appId = url.getQueryParameter("app_id")
            val deviceId = url.getQueryParameter("device_id")
            val ip = url.host

            val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://$ip:8080")
                .build()

            val pairingService = retrofit.create(PairingService::class.java)

            val mediaType = MediaType.get("application/json")
            val myBody = RequestBody.create(mediaType, payloadToSend)

            pairingService.pair(step!!, appId!!, deviceId!!, myBody)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .onErrorReturn(this::emptyResponse)
                .subscribe(
                    { result -> onPostResponse(this, step, result) },
                    { error -> logPostError(error) }
                )
        }

        private fun emptyResponse(error: Throwable): Response<*>? {

            return null
        }

        private fun onPostResponse(
            bridge: JsBridge,
            step: String?,
            result: Response<*>?
        ) {
            val rawData = (result?.body() as ResponseBody).string()

            val payloadToSend = JSONObject(
                rawData
                    .replace("\\\"", "\"")
                    .replace("\"{\"auth_type", "{\"auth_type")
                    .replace("\"}\"}", "\"}}")
            )

            bridge.mWebView.post { runJsCallback(bridge, step, payloadToSend) }
        }

        private fun runJsCallback(bridge: JsBridge, step: String?, payloadToSend: JSONObject) {
            val jsCode = "javascript:getHttpJsonResponse(['step=$step','" + payloadToSend + "'])"
            bridge.mWebView.loadUrl(jsCode)
        }

        private fun logPostError(error: Throwable?) {
            Log.e("CommandLGWebOs", "callAPIPost : $error")
        }

        @JavascriptInterface
        fun openFailedDialogInterface() {
        }

        @JavascriptInterface
        fun closeFailedDialogInterface() {
        }

        @JavascriptInterface
        fun openProgressDialogInterface() {
        }

        @JavascriptInterface
        fun closeProgressDialogInterface() {
        }

        @JavascriptInterface
        fun openCodeDialogInterface() {
        }

        @JavascriptInterface
        fun closeCodeDialogInterface() {
        }

        @JavascriptInterface
        fun hidePin(url: String) {
            fetchPinInfo(url)
        }

        @JavascriptInterface
        fun log(level: String, msg: String) {

            Log.e(level, msg)
        }

        private fun fetchPinInfo(rawAction: String?) {

            val ip: String? = Uri.parse(rawAction).host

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
            var info: String = ""

            if (type == "Samsung") {
                info =
                    "{\"ip\":\"" + (RemoteManager.getRemote() as CommandSamsungHj).getIp() + "\",\"port\":\"166\"}"
            } else if (type == "LG") {
                info =
                    "{\"ip\":\"" + (RemoteManager.getRemote() as LgWebOsRemote).getDeviceIp() + "\",\"port\":\"8080\",\"contextId\": 151, \"source\": \"inapp\"}"
            }

            return info
        }
    }
}
