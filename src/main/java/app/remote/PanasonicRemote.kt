/*
 * Builds one SOAP envelope per key, with the key name placed in X_KeyEvent, and posts it through a
 * Retrofit SOAP service on port 55000 of the given address. Each call is subscribed once on the
 * I/O scheduler and observed on the main thread. The reply is ignored and a failure is only
 * printed. keyBody lives in the companion, so it builds the same envelope without needing an
 * instance.
 */
package app.remote

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import remote.control.PanasonicSoapService
import remote.control.RemoteControl
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Panasonic TVs that answer the SOAP control on port 55000: each key is an X_SendKey action
 * naming the TV's key.
 */
class PanasonicRemote(ip: String) : RemoteControl {

    companion object {
        /**
         * The envelope of one key, which RemoteManager's probe sends too.
         */
        fun keyBody(command: String): RequestBody {
            // The template holds a @@COMMAND@@ placeholder that the key name replaces as it
            // stands, without XML escaping, so a key name must contain no XML special characters
            // to keep the envelope well formed.
            val soapBody =
                "<?xml version=\"1.0\" encoding=\"utf-8\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
                        "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body><u:X_SendKey " +
                        "xmlns:u=\"urn:panasonic-com:service:p00NetworkControl:1\"><X_KeyEvent>@@COMMAND@@</X_KeyEvent>" +
                        "</u:X_SendKey></s:Body></s:Envelope>"
            // Example: keyBody("NRC_MUTE-ONOFF") yields the envelope with
            // <X_KeyEvent>NRC_MUTE-ONOFF</X_KeyEvent>, sent with the application/xml media type.
            return RequestBody.create(MediaType.get("application/xml"), soapBody.replace("@@COMMAND@@", command))
        }
    }

    private val service = Retrofit.Builder()
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl("http://$ip:55000")
        .build()
        .create(PanasonicSoapService::class.java)

    // Fire-and-forget: an error is printed and becomes null.
    private fun sendKey(key: String) {
        // A failed request becomes a null response so the stream ends normally; subscribe has no
        // error handler, and an error reaching it would throw.
        service.sendKey(keyBody(key))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { it.printStackTrace() }
            .onErrorReturn { null as Response<ResponseBody>? }
            .subscribe()
    }

    /**
     * Every key name carries the -ONOFF suffix, and each method sends exactly one request.
     */
    override fun power() = sendKey("NRC_POWER-ONOFF")

    override fun volumeUp() = sendKey("NRC_VOLUP-ONOFF")

    override fun volumeDown() = sendKey("NRC_VOLDOWN-ONOFF")

    override fun mute() = sendKey("NRC_MUTE-ONOFF")

    override fun channelUp() = sendKey("NRC_CH_UP-ONOFF")

    override fun channelDown() = sendKey("NRC_CH_DOWN-ONOFF")

    override fun home() = sendKey("NRC_HOME-ONOFF")

    override fun menu() = sendKey("NRC_MENU-ONOFF")

    override fun back() = sendKey("NRC_RETURN-ONOFF")

    /**
     * Back and exit go to different keys, RETURN and CANCEL, unlike remotes that send one code for
     * both.
     */
    override fun exit() = sendKey("NRC_CANCEL-ONOFF")

    override fun up() = sendKey("NRC_UP-ONOFF")

    override fun down() = sendKey("NRC_DOWN-ONOFF")

    override fun left() = sendKey("NRC_LEFT-ONOFF")

    override fun right() = sendKey("NRC_RIGHT-ONOFF")

    override fun ok() = sendKey("NRC_ENTER-ONOFF")

    override fun source() = sendKey("NRC_CHG_INPUT-ONOFF")

    override fun digit0() = sendKey("NRC_D0-ONOFF")

    override fun digit1() = sendKey("NRC_D1-ONOFF")

    override fun digit2() = sendKey("NRC_D2-ONOFF")

    override fun digit3() = sendKey("NRC_D3-ONOFF")

    override fun digit4() = sendKey("NRC_D4-ONOFF")

    override fun digit5() = sendKey("NRC_D5-ONOFF")

    override fun digit6() = sendKey("NRC_D6-ONOFF")

    override fun digit7() = sendKey("NRC_D7-ONOFF")

    override fun digit8() = sendKey("NRC_D8-ONOFF")

    override fun digit9() = sendKey("NRC_D9-ONOFF")

    override fun red() = sendKey("NRC_RED-ONOFF")

    override fun green() = sendKey("NRC_GREEN-ONOFF")

    override fun yellow() = sendKey("NRC_YELLOW-ONOFF")

    override fun blue() = sendKey("NRC_BLUE-ONOFF")

    override fun playPause() = sendKey("NRC_PLAY-ONOFF")

    override fun pause() = sendKey("NRC_PAUSE-ONOFF")

    override fun stop() = sendKey("NRC_STOP-ONOFF")

    override fun rewind() = sendKey("NRC_REW-ONOFF")

    override fun fastForward() = sendKey("NRC_FF-ONOFF")
}
