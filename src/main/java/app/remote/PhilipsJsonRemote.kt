/*
 * Drives a TV over HTTP on port 1925 by posting a small JSON key body through Retrofit's
 * TvApiService, tagged with the current API version. Construction builds the service and at once
 * starts an async system request. When that request answers, its major API version replaces the
 * default "6", so commands sent before the reply use "6". Both kinds of request run on
 * Schedulers.io and report back on the Android main thread. Failed key sends are logged and
 * swallowed.
 */
package app.remote

import android.util.Log
import com.google.gson.Gson
import model.SystemResponse
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import remote.control.RemoteControl
import remote.control.TvApiService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PhilipsJsonRemote(ip: String) : RemoteControl {

    private var baseUrl: String = "http://@@ip@@:1925".replace("@@ip@@", ip)
    /**
     * Nullable, but it is always assigned in init before any call, and every use goes through ?.
     * chains.
     */
    private var apiService: TvApiService?

    private var commandTemplate: String = "{\"key\":\"@@COMMAND@@\"}"

    // Used until the TV reports its own API version
    private var apiVersion: String = "6"

    /**
     * apiService must be set before loadApiVersion runs; otherwise that ?. chain would see null
     * and silently skip the version lookup.
     */
    init {
        val retrofit = Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(baseUrl)
                .build()

        apiService = retrofit.create(TvApiService::class.java)

        loadApiVersion()
    }

    private fun sendCommand(command: String) {
        // The key name is inserted verbatim with no escaping, so "VolumeUp" becomes
        // {"key":"VolumeUp"}.
        val body = commandTemplate.replace("@@COMMAND@@", command)
        val jsonBody = RequestBody.create(MediaType.get("application/json"), body)
        // subscribeOn puts the request on io wherever it sits in the chain. doOnError logs the
        // failure, then onErrorReturn turns it into a null item, so the bare subscribe() never
        // receives onError.
        apiService
            ?.sendInputKey(jsonBody, apiVersion)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError({ exception -> substituteUnhandledExceptionBySomethingElse(exception) })
            ?.onErrorReturn({ substituteItemWhenExceptionThrowing() })
            ?.subscribe()
    }

    private fun substituteUnhandledExceptionBySomethingElse(exception: Throwable) {
        exception.printStackTrace()
    }

    private fun substituteItemWhenExceptionThrowing(): ResponseBody? {
        return null
    }

    /**
     * Runs once, from init. It has an error callback, but onErrorReturn already maps request
     * failures to a null body.
     */
    private fun loadApiVersion() {
        apiService
            ?.getSystem()
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.onErrorReturn({ substituteItem() })
            ?.subscribe(
                { responseBody -> setApiVersion(responseBody) },
                { exception -> displayException(exception) }
            )
    }

    private fun substituteItem(): ResponseBody? {
        return null
    }

    private fun setApiVersion(responseBody: ResponseBody?) {
        // string() reads and consumes the body, so it can be read only once. The parsed major
        // number becomes text, so major 6 gives "6", and sendCommand uses that from then on.
        val versionResponseString = responseBody?.string()
        val gson = Gson()
        apiVersion = gson.fromJson(versionResponseString, SystemResponse::class.java).apiVersion().major().toString()
    }

    private fun displayException(exception: Throwable) {
        // The error callback that receives failures reaching the version subscriber.
        Log.e("CommandPhilips", "setApiVersion : $exception")
    }

    override fun digit6() {
        sendCommand("Digit6")
    }

    override fun back() {
        sendCommand("Back")
    }

    override fun channelUp() {
        sendCommand("ChannelStepUp")
    }

    override fun ok() {
        sendCommand("Confirm")
    }

    override fun pause() {
        sendCommand("Pause")
    }

    override fun down() {
        sendCommand("CursorDown")
    }

    override fun blue() {
        sendCommand("BlueColour")
    }

    override fun volumeUp() {
        sendCommand("VolumeUp")
    }

    override fun digit5() {
        sendCommand("Digit5")
    }

    override fun source() {
        sendCommand("Source")
    }

    override fun power() {
        sendCommand("Standby")
    }

    override fun right() {
        sendCommand("CursorRight")
    }

    override fun digit3() {
        sendCommand("Digit3")
    }

    override fun digit4() {
        sendCommand("Digit4")
    }

    override fun left() {
        sendCommand("CursorLeft")
    }

    override fun yellow() {
        sendCommand("YellowColour")
    }

    override fun digit2() {
        sendCommand("Digit2")
    }

    /**
     * menu and home both send "Home".
     */
    override fun menu() {
        sendCommand("Home")
    }

    override fun green() {
        sendCommand("GreenColour")
    }

    /**
     * stop sends "Pause", the same key name as pause().
     */
    override fun stop() {
        sendCommand("Pause")
    }

    override fun volumeDown() {
        sendCommand("VolumeDown")
    }

    override fun playPause() {
        sendCommand("PlayPause")
    }

    override fun digit1() {
        sendCommand("Digit1")
    }

    override fun red() {
        sendCommand("RedColour")
    }

    override fun channelDown() {
        sendCommand("ChannelStepDown")
    }

    override fun digit0() {
        sendCommand("Digit0")
    }

    override fun rewind() {
        sendCommand("Rewind")
    }

    override fun home() {
        sendCommand("Home")
    }

    override fun digit9() {
        sendCommand("Digit9")
    }

    override fun mute() {
        sendCommand("Mute")
    }

    override fun up() {
        sendCommand("CursorUp")
    }

    override fun fastForward() {
        sendCommand("FastForward")
    }

    override fun digit8() {
        sendCommand("Digit8")
    }

    /**
     * exit sends "Back", just like back().
     */
    override fun exit() {
        sendCommand("Back")
    }

    override fun digit7() {
        sendCommand("Digit7")
    }
}
