/*
 * Sends remote-control commands as HTTP POSTs to port 8060 of the given IP, each to a fixed path.
 * sendKey posts through a Retrofit UrlPostService on the IO scheduler and hands the result to
 * handleKeyResponse on the main thread. A status other than 200 or 204 makes launchApp post a
 * second request to the install path.
 */
package app.remote

import okhttp3.ResponseBody
import remote.control.RemoteControl
import remote.control.UrlPostService
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.HttpURLConnection

class RokuRemote(ip: String) : RemoteControl {

    /**
     * init replaces the placeholder before it builds the service, so the service's base URL
     * carries the real IP.
     */
    private var baseUrl: String = "http://@@ip@@:8060"
    private var service: UrlPostService? = null

    init {
        baseUrl = baseUrl.replace("@@ip@@", ip)
        service = Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()
                .create(UrlPostService::class.java)
    }

    // Re-posts the path with "launch" replaced by "install".
    private fun launchApp(appId: String) {
        // Only launch paths change: "launch/12" becomes "install/12", while keypress paths are
        // posted again unchanged. The error is turned into a null emission, so the argument-less
        // subscribe() never receives onError.
        service?.postUrl(appId.replace("launch", "install"))
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError(::logLaunchError)
            ?.onErrorReturn(::nullResponseOnLaunchError)
            ?.subscribe()
    }

    private fun logLaunchError(e: Throwable) = e.printStackTrace()

    private fun nullResponseOnLaunchError(e: Throwable): Response<ResponseBody>? = null

    private fun sendKey(key: String) {
        // Failures are logged and emitted as a null response, so handleKeyResponse runs for them
        // as well.
        service?.postUrl(key)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError(::logKeyError)
            ?.onErrorReturn(::nullResponseOnKeyError)
            ?.subscribe { response -> handleKeyResponse(key, response) }
    }

    private fun logKeyError(e: Throwable) = e.printStackTrace()

    private fun nullResponseOnKeyError(e: Throwable): Response<ResponseBody>? = null

    // Anything other than 200 or 204 (including a failed request) falls back to the install path.
    private fun handleKeyResponse(
        key: String,
        response: Response<ResponseBody>?
    ) {
        // A null response makes both code() checks yield null, which matches neither constant, so
        // the fallback fires.
        if (response?.code() != HttpURLConnection.HTTP_OK && response?.code() != HttpURLConnection.HTTP_NO_CONTENT) {
            launchApp(key)
        }
    }

    override fun rewind() = sendKey("keypress/rev")

    override fun home() = sendKey("keypress/home")

    override fun fastForward() = sendKey("keypress/fwd")

    override fun instantReplay() = sendKey("keypress/instantreplay")

    override fun back() = sendKey("keypress/back")

    override fun ok() = sendKey("keypress/select")

    override fun playPause() = sendKey("keypress/play")

    override fun pause() = sendKey("keypress/play")

    override fun down() = sendKey("keypress/down")

    override fun right() = sendKey("keypress/right")

    override fun info() = sendKey("keypress/info")

    override fun up() = sendKey("keypress/up")

    override fun left() = sendKey("keypress/left")

    /**
     * These paths contain "launch", so a non-success status makes handleKeyResponse post the
     * matching "install" path.
     */
    override fun launch12() = sendKey("launch/12")

    override fun launch50025() = sendKey("launch/50025")

    override fun launch19977() = sendKey("launch/19977")

    override fun launch837() = sendKey("launch/837")
}
