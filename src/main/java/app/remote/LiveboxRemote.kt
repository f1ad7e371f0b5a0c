/*
 * Maps each remote key to a numeric key code and sends it as one HTTP command through a Retrofit
 * CommandService at the given address, with the operation and mode fixed in sendKey. Each press
 * subscribes once on the I/O scheduler and observes on the main thread. Nothing waits for or
 * reports the reply.
 */
package app.remote

import okhttp3.ResponseBody
import remote.control.CommandService
import remote.control.RemoteControl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Orange's Livebox TV decoders: each key is operation 01 with the key's code, in mode 0 (a single
 * press), on port 8080. The decoder has no source or colour keys.
 */
class LiveboxRemote(ip: String) : RemoteControl {

    /**
     * The base URL is built once from the constructor's address, so a different address needs a
     * new instance.
     */
    private val service = Retrofit.Builder()
        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
        .baseUrl("http://$ip:8080")
        .build()
        .create(CommandService::class.java)

    // Fire-and-forget: an error is printed and becomes null.
    private fun sendKey(code: String) {
        // onErrorReturn turns a failure into a null item so the stream completes normally;
        // subscribe has no error handler, and in RxJava an error reaching it would throw.
        service.sendCommand("01", code, "0")
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnError { it.printStackTrace() }
            .onErrorReturn { null as ResponseBody? }
            .subscribe()
    }

    override fun power() = sendKey("116")

    override fun volumeUp() = sendKey("115")

    override fun volumeDown() = sendKey("114")

    override fun mute() = sendKey("113")

    override fun channelUp() = sendKey("402")

    override fun channelDown() = sendKey("403")

    override fun home() = sendKey("139")

    /**
     * Home and menu send the same code, as do back and exit and the two play keys below. Stop,
     * source and the colour keys are not overridden and keep RemoteControl's own bodies.
     */
    override fun menu() = sendKey("139")

    override fun back() = sendKey("158")

    override fun exit() = sendKey("158")

    override fun up() = sendKey("103")

    override fun down() = sendKey("108")

    override fun left() = sendKey("105")

    override fun right() = sendKey("106")

    override fun ok() = sendKey("352")

    override fun digit0() = sendKey("512")

    override fun digit1() = sendKey("513")

    override fun digit2() = sendKey("514")

    override fun digit3() = sendKey("515")

    override fun digit4() = sendKey("516")

    override fun digit5() = sendKey("517")

    override fun digit6() = sendKey("518")

    override fun digit7() = sendKey("519")

    override fun digit8() = sendKey("520")

    override fun digit9() = sendKey("521")

    override fun playPause() = sendKey("164")

    override fun pause() = sendKey("164")

    override fun rewind() = sendKey("168")

    override fun fastForward() = sendKey("159")
}
