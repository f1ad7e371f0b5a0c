/*
 * Drives a set-top box over HTTP through a Retrofit service built once in init. Each button method
 * becomes one sendKey call carrying the pin and a key name, and queryStatus sends the pin alone
 * and reports the HTTP status code. Both paths run the request on the IO scheduler and deliver
 * results on the Android main thread. They log failures and turn them into a null value instead of
 * an error. pin is read afresh on every request, so it can be changed at any time.
 */
package app.remote

import android.content.Context
import com.google.gson.annotations.Expose
import okhttp3.ResponseBody
import remote.control.RemoteControl
import remote.control.RemoteControlService
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Freebox remote control implementation
 */
class FreeboxRemote(private val context: Context) : RemoteControl {

  /**
   * Must stay above the init block, which reads it when building Retrofit; it is never reassigned.
   */
  private var baseUrl = "http://hd1.freebox.fr"

  @Expose
  var pin = ""

  private var api: RemoteControlService? = null

  private fun sendKey(key: String) {
    val call = api?.sendKey(if (pin.isEmpty()) "123" else pin, key)
    // subscribe() has no handlers, which works because onErrorReturn replaces any error with a
    // null response.
    call?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribeOn(Schedulers.io())
        ?.doOnError { logError(it) }
        ?.onErrorReturn { fallbackResponse(it) }
        ?.subscribe()
  }

  private fun logError(e: Throwable) {
    e.printStackTrace()
  }

  private fun fallbackResponse(e: Throwable): Response<ResponseBody>? {
    return null
  }

  private fun onStatusResponse(completion: (Int) -> Unit, response: Response<*>?) {
    // A missing response, as produced after an error, is reported as status 0, while a reply with
    // HTTP 403 reports 403.
    completion(response?.code() ?: 0)
  }

  private fun onStatusError(completion: (Int) -> Unit, e: Throwable) {
    completion(0)
  }

  init {
    this.api = Retrofit.Builder()
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl(baseUrl)
        .build()
        .create(RemoteControlService::class.java)
  }

  /**
   * Queries the box with the current pin and reports the HTTP status code, or 0 on failure
   */
  fun queryStatus(completion: (Int) -> Unit) {
    // Uses the same pin fallback as sendKey, so a status check tests exactly the code that key
    // presses would use.
    val call = api?.sendCode(if (pin.isEmpty()) "123" else pin)
    call?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribeOn(Schedulers.io())
        ?.doOnError { logError(it) }
        ?.onErrorReturn { fallbackResponse(it) }
        ?.subscribe(
            { response ->
              onStatusResponse(completion, response)
            }, { e ->
          onStatusError(completion, e)
        }
        )
  }

  override fun red() {
    sendKey("red")
  }

  override fun channelDown() {
    // Channel buttons map to programme increment and decrement keys, rewind and fast-forward map
    // to prev and next, and source maps to "tv".
    sendKey("prgm_dec")
  }

  override fun digit0() {
    sendKey("0")
  }

  override fun rewind() {
    sendKey("prev")
  }

  override fun home() {
    sendKey("home")
  }

  override fun digit9() {
    sendKey("9")
  }

  override fun mute() {
    sendKey("mute")
  }

  override fun up() {
    sendKey("up")
  }

  override fun fastForward() {
    sendKey("next")
  }

  override fun digit8() {
    sendKey("8")
  }

  override fun back() {
    sendKey("back")
  }

  override fun digit7() {
    sendKey("7")
  }

  override fun digit6() {
    sendKey("6")
  }

  /**
   * exit, menu, stop and playPause send the same key names as back, home and pause.
   */
  override fun exit() {
    sendKey("back")
  }

  override fun channelUp() {
    sendKey("prgm_inc")
  }

  override fun ok() {
    sendKey("ok")
  }

  override fun pause() {
    sendKey("play")
  }

  override fun down() {
    sendKey("down")
  }

  override fun blue() {
    sendKey("blue")
  }

  override fun volumeUp() {
    sendKey("vol_inc")
  }

  override fun digit5() {
    sendKey("5")
  }

  override fun source() {
    sendKey("tv")
  }

  override fun power() {
    sendKey("power")
  }

  override fun right() {
    sendKey("right")
  }

  override fun digit3() {
    sendKey("3")
  }

  override fun digit4() {
    sendKey("4")
  }

  override fun left() {
    sendKey("left")
  }

  override fun yellow() {
    sendKey("yellow")
  }

  override fun digit2() {
    sendKey("2")
  }

  override fun menu() {
    sendKey("home")
  }

  override fun green() {
    sendKey("green")
  }

  override fun stop() {
    sendKey("play")
  }

  override fun volumeDown() {
    sendKey("vol_dec")
  }

  override fun playPause() {
    sendKey("play")
  }

  override fun digit1() {
    sendKey("1")
  }
}
