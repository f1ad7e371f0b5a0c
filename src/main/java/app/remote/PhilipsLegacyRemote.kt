/*
 * Drives a TV through IrPackageService's sendRcPackage call on port 8085, giving each button its
 * own fixed pair of string arguments. The service is built once in init, and that is the only
 * state kept. Each press is a fire-and-forget request made on Schedulers.io and observed on the
 * Android main thread. Errors are printed and replaced by a null item, so nothing reaches the bare
 * subscribe().
 */
package app.remote

import okhttp3.ResponseBody
import remote.control.IrPackageService
import remote.control.RemoteControl
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class PhilipsLegacyRemote(ip: String) : RemoteControl {

    /**
     * The ip is substituted into the URL, and port 8085 is fixed.
     */
    private var baseUrl: String = "http://@@ip@@:8085".replace("@@ip@@", ip)
    private var apiService: IrPackageService?

    init {
        val retrofit = Retrofit.Builder()
            .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
            .baseUrl(baseUrl)
            .build()

        // Assigned once here, so the ?. chains in sendPackage always reach the service after
        // construction.
        apiService = retrofit.create(IrPackageService::class.java)
    }

    /**
     * Both values are passed through as strings, exactly as the button methods give them; how they
     * travel is up to the IrPackageService interface.
     */
    private fun sendPackage(keyCode: String, keyMask: String) {
        apiService
            ?.sendRcPackage(keyCode, keyMask)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.doOnError({ exception -> substituteUnhandledExceptionBySomethingElse(exception) })
            ?.onErrorReturn({ substituteItemWhenExceptionThrowing() })
            ?.subscribe()
    }

    /**
     * Logging only. The error still goes on to onErrorReturn, which swallows it.
     */
    private fun substituteUnhandledExceptionBySomethingElse(exception: Throwable) {
        exception.printStackTrace()
    }

    /**
     * The null emitted in place of a failed response, so subscribe() sees a normal completion.
     */
    private fun substituteItemWhenExceptionThrowing(): ResponseBody? {
        return null
    }

    override fun digit6() {
        sendPackage("-2528", "53")
    }

    override fun back() {
        sendPackage("-2534", "-3998")
    }

    override fun channelUp() {
        sendPackage("-2464", "-4026")
    }

    override fun ok() {
        sendPackage("-2490", "13")
    }

    override fun pause() {
        sendPackage("-2480", "-4086")
    }

    override fun down() {
        sendPackage("-2492", "-4093")
    }

    override fun blue() {
        sendPackage("-2520", "-4027")
    }

    override fun volumeUp() {
        sendPackage("-2475", "-4020")
    }

    override fun digit5() {
        sendPackage("-2529", "52")
    }

    override fun source() {
        sendPackage("-2541", "-3992")
    }

    override fun power() {
        sendPackage("-2544", "-4081")
    }

    override fun right() {
        sendPackage("-2494", "-4095")
    }

    override fun digit3() {
        sendPackage("-2531", "50")
    }

    override fun digit4() {
        sendPackage("-2530", "51")
    }

    override fun left() {
        sendPackage("-2495", "-4096")
    }

    override fun yellow() {
        sendPackage("-2521", "-4028")
    }

    override fun digit2() {
        sendPackage("-2532", "49")
    }

    override fun menu() {
        sendPackage("-2547", "-4078")
    }

    override fun green() {
        sendPackage("-2522", "-4029")
    }

    override fun stop() {
        sendPackage("-2545", "-4014")
    }

    override fun volumeDown() {
        sendPackage("-2476", "-4019")
    }

    override fun playPause() {
        sendPackage("-2548", "-4015")
    }

    override fun digit1() {
        sendPackage("-2533", "48")
    }

    override fun red() {
        sendPackage("-2523", "-4030")
    }

    override fun channelDown() {
        sendPackage("-2465", "-4025")
    }

    override fun digit0() {
        sendPackage("-2524", "57")
    }

    override fun rewind() {
        sendPackage("-2558", "-3977")
    }

    override fun home() {
        sendPackage("-2506", "-4079")
    }

    override fun digit9() {
        sendPackage("-2525", "56")
    }

    override fun mute() {
        sendPackage("-2539", "-4018")
    }

    override fun up() {
        sendPackage("-2493", "-4094")
    }

    override fun fastForward() {
        sendPackage("-2555", "-4023")
    }

    override fun digit8() {
        sendPackage("-2526", "55")
    }

    /**
     * exit sends its own pair, different from the one back() sends.
     */
    override fun exit() {
        sendPackage("-2542", "-3979")
    }

    override fun digit7() {
        sendPackage("-2527", "54")
    }
}
