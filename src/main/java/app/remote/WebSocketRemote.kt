package app.remote

import android.annotation.SuppressLint
import android.util.Base64
import android.util.Log
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import remote.control.AppIdentity
import remote.control.DeviceUtils
import remote.control.RemoteControl
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

class WebSocketRemote(host: String): RemoteControl {

    private val commandTemplate = "{\"params\":{\"TypeOfRemote\":\"SendRemoteKey\",\"DataOfCmd\":\"@@COMMAND@@\",\"Cmd\":\"Click\",\"Option\":\"false\"},\"method\":\"ms.remote.control\"}"

    private val trustManagers: Array<TrustManager> = arrayOf<TrustManager>(TrustAllManager())

    private var socket: WebSocket? = null

    init {

        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, null)

        val client = OkHttpClient.Builder()
            .readTimeout(3, TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier(HostnameVerifier { hostname, session -> true })
            .build()
        val token = DeviceUtils.getSavedToken()

        socket = client.newWebSocket(Request.Builder().url("wss://$host:8002/api/v2/channels/samsung.remote.control?name=${encodedAppName()}=&token=$token").build(), SocketListener())
    }

    private fun encodedAppName(): String {
        val encodedAppName = AppIdentity.getLabel().let {
            when {
                it.isNotEmpty() -> "Universal Remote App ($it)"
                else -> "Universal Remote App"
            }
        }.toByteArray()
        return Base64.encodeToString(encodedAppName, Base64.DEFAULT)
    }

    private class SocketListener: WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {

            log("WSS onOpen : ${response.body()}")
        }

        override fun onMessage(socket: WebSocket, text: String) {
            var token = ""

            JsonParser.parseString(text).asJsonObject.let {

                try {
                    it.getAsJsonObject("data")?.let { data ->
                        data.get("token")?.let {
                            token = it.asString
                        }
                    }

                } catch (e: Exception) {
                    log("WSS Receiving error parsing : $e")
                }

            }

            if (token.isNotEmpty()) {
                DeviceUtils.saveToken(token)
            }

            // keep the pairing token out of the log
            log("WSS Receiving : " + if (token.isNotEmpty()) text.replace(token, "***") else text)
        }

        override fun onMessage(socket: WebSocket, bytes: ByteString) {
            log("WSS Receiving bytes : " + bytes.J())
        }

        override fun onClosing(socket: WebSocket, code: Int, reason: String) {
            socket.close(1000, null)
            log("WSS Closing : $code / $reason")
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            log("WSS Error : " + t.message)
        }

        companion object {

            private fun log(text: String) {
                Log.v("WSS", text)
            }
        }
    }

    override fun pressOne() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_1"))
    }

    override fun pressTwo() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_2"))
    }

    override fun pressThree() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_3"))
    }

    override fun pressFour() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_4"))
    }

    override fun pressFive() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_5"))
    }

    override fun pressSix() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_6"))
    }

    override fun pressSeven() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_7"))
    }

    override fun pressEight() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_8"))
    }

    override fun pressNine() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_9"))
    }

    override fun pressZero() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_0"))
    }

    override fun pressInput() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_SOURCE"))
    }

    override fun pressSource() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_SOURCE"))
    }

    override fun pressStop() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_STOP"))
    }

    override fun pressPause() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_PAUSE"))
    }

    override fun pressPlay() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_PLAY"))
    }

    override fun pressFastForward() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_FORWARD"))
    }

    override fun pressRewind() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_BACKWARD"))
    }

    override fun pressBlue() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_BLUE"))
    }

    override fun pressGreen() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_GREEN"))
    }

    override fun pressYellow() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_YELLOW"))
    }

    override fun pressRed() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RED"))
    }

    override fun pressReturn() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RETURN"))
    }

    override fun pressExit() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_EXIT"))
    }

    override fun pressUp() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_UP"))
    }

    override fun pressDown() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_DOWN"))
    }

    override fun pressLeft() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_LEFT"))
    }

    override fun pressRight() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RIGHT"))
    }

    override fun pressMenu() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_MENU"))
    }

    override fun pressEnter() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_ENTER"))
    }

    override fun pressChannelUp() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_CHUP"))
    }

    override fun pressChannelDown() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_CHDOWN"))
    }

    override fun pressVolumeUp() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_VOLUP"))
    }

    override fun pressVolumeDown() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_VOLDOWN"))
    }

    override fun pressMute() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_MUTE"))
    }

    override fun pressPower() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_POWER"))
    }

    class TrustAllManager : X509TrustManager {
        @SuppressLint("TrustAllX509TrustManager")
        override fun checkClientTrusted(certs: Array<X509Certificate?>?, authType: String?) {

        }

        @SuppressLint("TrustAllX509TrustManager")
        override fun checkServerTrusted(certs: Array<X509Certificate?>?, authType: String?) {
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?>? {
            return arrayOf()
        }
    }
}
