/*
 * Sends button presses to a TV as SOAP requests. Each button method passes a fixed code string to
 * sendCommand. sendCommand splices the code into the envelope template and posts it as XML through
 * a Retrofit service aimed at the constructor's address on port 80, ignoring the reply. Requests
 * run on the IO scheduler and report on the Android main thread. Failures are printed and
 * swallowed, so callers get no result or error back.
 */
package app.remote

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import remote.control.RemoteControl
import remote.control.SonyIrccService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Sony IRCC remote control implementation
 */
class SonyIrccRemote(ip: String) : RemoteControl {

  /**
   * The command is inserted verbatim between the IRCCCode tags without escaping, so codes must
   * already be XML-safe text; only this one placeholder is replaced.
   */
  private val irccTemplate = """<?xml version="1.0"?><s:Envelope xmlns:s="http://schemas.xmlsoap.org/soap/envelope/" s:encodingStyle="http://schemas.xmlsoap.org/soap/encoding/"><s:Body><u:X_SendIRCC xmlns:u="urn:schemas-sony-com:service:IRCC:1"><IRCCCode>@@COMMAND@@</IRCCCode></u:X_SendIRCC></s:Body></s:Envelope>"""

  private var url = "http://@@ip@@:80"
  private var api: SonyIrccService? = null

  private fun sendCommand(command: String) {
    val xml = irccTemplate.replace("@@COMMAND@@", command)
    // Sent as application/xml; the template already carries the XML declaration and the SOAP
    // envelope.
    val body = RequestBody.create(MediaType.get("application/xml"), xml)
    // The bare subscribe() relies on onErrorReturn turning any failure into a null body, so a
    // failure shows only as a printed stack trace.
    api?.sendIrcc(body)
        ?.observeOn(AndroidSchedulers.mainThread())
        ?.subscribeOn(Schedulers.io())
        ?.doOnError { logError(it) }
        ?.onErrorReturn { fallbackBody(it) }
        ?.subscribe()
  }

  private fun logError(e: Throwable) {
    e.printStackTrace()
  }

  private fun fallbackBody(e: Throwable): ResponseBody? {
    return null
  }

  init {
    this.url = url.replace("@@ip@@", ip)
    // Retrofit is built once from the resolved url, so changing url afterwards would not retarget
    // requests.
    this.api = Retrofit.Builder()
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl(url)
        .build()
        .create(SonyIrccService::class.java)
  }

  override fun red() {
    sendCommand("AAAAAgAAAJcAAAAlAw==")
  }

  override fun channelDown() {
    sendCommand("AAAAAQAAAAEAAAARAw==")
  }

  override fun digit0() {
    sendCommand("AAAAAQAAAAEAAAAJAw==")
  }

  override fun rewind() {
    sendCommand("AAAAAgAAAJcAAAAbAw==")
  }

  override fun home() {
    sendCommand("AAAAAQAAAAEAAABgAw==")
  }

  override fun digit9() {
    sendCommand("AAAAAQAAAAEAAAAIAw==")
  }

  override fun mute() {
    sendCommand("AAAAAQAAAAEAAAAUAw==")
  }

  override fun up() {
    sendCommand("AAAAAQAAAAEAAAB0Aw==")
  }

  override fun fastForward() {
    sendCommand("AAAAAgAAAJcAAAAcAw==")
  }

  override fun digit8() {
    sendCommand("AAAAAQAAAAEAAAAHAw==")
  }

  override fun back() {
    sendCommand("AAAAAgAAAJcAAAAjAw==")
  }

  override fun digit7() {
    sendCommand("AAAAAQAAAAEAAAAGAw==")
  }

  override fun digit6() {
    sendCommand("AAAAAQAAAAEAAAAFAw==")
  }

  /**
   * Sends the same IRCC code as back(). menu() likewise repeats home().
   */
  override fun exit() {
    sendCommand("AAAAAgAAAJcAAAAjAw==")
  }

  override fun channelUp() {
    sendCommand("AAAAAQAAAAEAAAAQAw==")
  }

  override fun ok() {
    sendCommand("AAAAAQAAAAEAAABlAw==")
  }

  override fun pause() {
    sendCommand("AAAAAgAAAJcAAAAZAw==")
  }

  override fun down() {
    sendCommand("AAAAAQAAAAEAAAB1Aw==")
  }

  override fun blue() {
    sendCommand("AAAAAgAAAJcAAAAkAw==")
  }

  override fun volumeUp() {
    sendCommand("AAAAAQAAAAEAAAASAw==")
  }

  override fun digit5() {
    sendCommand("AAAAAQAAAAEAAAAEAw==")
  }

  override fun source() {
    sendCommand("AAAAAQAAAAEAAAAlAw==")
  }

  override fun power() {
    sendCommand("AAAAAQAAAAEAAAAvAw==")
  }

  override fun right() {
    sendCommand("AAAAAQAAAAEAAAAzAw==")
  }

  override fun digit3() {
    sendCommand("AAAAAQAAAAEAAAACAw==")
  }

  override fun digit4() {
    sendCommand("AAAAAQAAAAEAAAADAw==")
  }

  override fun left() {
    sendCommand("AAAAAQAAAAEAAAA0Aw==")
  }

  override fun yellow() {
    sendCommand("AAAAAgAAAJcAAAAnAw==")
  }

  override fun digit2() {
    sendCommand("AAAAAQAAAAEAAAABAw==")
  }

  override fun menu() {
    sendCommand("AAAAAQAAAAEAAABgAw==")
  }

  override fun green() {
    sendCommand("AAAAAgAAAJcAAAAmAw==")
  }

  override fun stop() {
    sendCommand("AAAAAgAAAJcAAAAYAw==")
  }

  override fun volumeDown() {
    sendCommand("AAAAAQAAAAEAAAATAw==")
  }

  override fun playPause() {
    // Unlike the other two remotes here, pause, stop and playPause each send a different code.
    sendCommand("AAAAAgAAAJcAAAAaAw==")
  }

  override fun digit1() {
    sendCommand("AAAAAQAAAAEAAAAAAw==")
  }
}
