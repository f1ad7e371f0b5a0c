/*
 * Sends remote-control key codes to a device as small XML documents posted over HTTP, and finds
 * the port at runtime. init fills in the IP, then probePorts posts to each candidate port. The
 * first port that returns a body is written into baseUrl, and the callback builds xmlService from
 * it. Until that happens xmlService is null, so sendCommand calls made earlier send nothing. Every
 * request runs on the IO scheduler and delivers on the Android main thread, and its errors are
 * logged and replaced with null.
 */
package app.remote

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody
import remote.control.RemoteControl
import remote.control.VrRemoteService
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class XmlRemote(ip: String) : RemoteControl {

    /**
     * Both placeholders stay in place until init and onPortResponse replace them. Other code can
     * read the value but only this class sets it.
     */
    var baseUrl: String = "http://@@ip@@:@@port@@"
        private set
    private var xmlTemplate: String =
            "<?xml version=\"1.0\" ?> <remote><key code=\"@@COMMAND@@\"/></remote>"
    private var xmlService: VrRemoteService? = null

    init {
        baseUrl = baseUrl.replace("@@ip@@", ip)
        // The service is built inside the callback because baseUrl still holds the port
        // placeholder until a probe answers.
        probePorts {
            this.xmlService = Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(VrRemoteService::class.java)
        }
    }

    private fun sendCommand(command: String) {
        // The command code is spliced into the key element's code attribute, so "1020" gives <key
        // code="1020"/>.
        val xml = xmlTemplate.replace("@@COMMAND@@", command)
        val body = RequestBody.create(MediaType.get("application/xml"), xml)
        xmlService?.sendVrRemote(body)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.doOnError(::logCommandError)
                ?.onErrorReturn(::nullBodyOnCommandError)
                ?.subscribe()
    }

    private fun logCommandError(e: Throwable) = e.printStackTrace()

    private fun nullBodyOnCommandError(e: Throwable): ResponseBody? = null

    // Sends a command to each candidate port; a port that answers is fixed into the base URL.
    private fun probePorts(callback: () -> Unit) {
        val ports =
                arrayOf("56795", "56793", "56791", "56797", "56789")
        // The probe itself delivers code 1016, the same command that volumeUp() sends.
        val xml = xmlTemplate.replace("@@COMMAND@@", "1016")
        // All ports are probed at once rather than one after another, so their replies can arrive
        // in any order.
        ports.forEach { port ->
            val url = baseUrl.replace("@@port@@", port)
            val service = Retrofit.Builder()
                    .baseUrl(url)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(VrRemoteService::class.java)
            val body = RequestBody.create(MediaType.get("application/xml"), xml)
            service.sendVrRemote(body)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .doOnError(::logProbeError)
                    .onErrorReturn(::nullBodyOnProbeError)
                    .subscribe { body -> onPortResponse(port, callback, body) }
        }
    }

    private fun logProbeError(e: Throwable) = e.printStackTrace()

    private fun nullBodyOnProbeError(e: Throwable): ResponseBody? = null

    private fun onPortResponse(
        port: String,
        callback: () -> Unit,
        body: ResponseBody?
    ) {
        // Errors arrive here as a null body, so only a successful reply fixes the port. The first
        // answer wins: later answers find no placeholder, so replace leaves baseUrl unchanged, yet
        // the callback still runs and rebuilds xmlService with the same URL.
        if (body != null) {
            baseUrl = baseUrl.replace("@@port@@", port)
            callback()
        }
    }

    /**
     * Each method posts one fixed code through sendCommand, and nothing is sent until a probe has
     * succeeded.
     */
    override fun red() = sendCommand("1055")

    override fun channelDown() = sendCommand("1033")

    override fun digit0() = sendCommand("1000")

    override fun rewind() = sendCommand("1027")

    override fun home() = sendCommand("1046")

    override fun digit9() = sendCommand("1009")

    override fun mute() = sendCommand("1013")

    override fun up() = sendCommand("1020")

    override fun fastForward() = sendCommand("1028")

    override fun digit8() = sendCommand("1008")

    override fun back() = sendCommand("1010")

    override fun digit7() = sendCommand("1007")

    override fun digit6() = sendCommand("1006")

    override fun exit() = sendCommand("1037")

    override fun channelUp() = sendCommand("1032")

    override fun ok() = sendCommand("1053")

    override fun playPause() = sendCommand("1049")

    override fun down() = sendCommand("1019")

    override fun blue() = sendCommand("1052")

    override fun volumeUp() = sendCommand("1016")

    override fun digit5() = sendCommand("1005")

    override fun source() = sendCommand("1056")

    override fun power() = sendCommand("1012")

    override fun right() = sendCommand("1022")

    override fun digit3() = sendCommand("1003")

    override fun digit4() = sendCommand("1004")

    override fun left() = sendCommand("1021")

    override fun yellow() = sendCommand("1050")

    override fun digit2() = sendCommand("1002")

    override fun menu() = sendCommand("1048")

    override fun green() = sendCommand("1054")

    override fun stop() = sendCommand("1024")

    override fun volumeDown() = sendCommand("1017")

    override fun pause() = sendCommand("1025")

    override fun digit1() = sendCommand("1001")

}
