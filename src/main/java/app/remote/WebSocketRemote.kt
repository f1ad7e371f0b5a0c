/*
 * Sends remote-control key presses to a TV over a secure WebSocket. The constructor opens the
 * socket on port 8002 at once and passes a Base64 app name and the token saved earlier.
 * SocketListener logs the connection's events and stores any token the TV sends back, so that
 * later connections can present it. Each button method fills one key name into a JSON command
 * template and sends it, ignoring the result of send.
 */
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

    /**
     * Assigned once in init and never set back to null, so the ?. calls only satisfy the nullable
     * type.
     */
    private var socket: WebSocket? = null

    init {

        val sslContext: SSLContext = SSLContext.getInstance("SSL")
        sslContext.init(null, trustManagers, null)

        val client = OkHttpClient.Builder()
            .readTimeout(3, TimeUnit.SECONDS)
            .sslSocketFactory(sslContext.socketFactory, trustManagers[0] as X509TrustManager)
            .hostnameVerifier(HostnameVerifier { hostname, session -> true })
            .build()
        // Read only once, here; a token that onMessage saves later is used only by the next
        // WebSocketRemote.
        val token = DeviceUtils.getSavedToken()

        // newWebSocket returns at once and connects in the background; OkHttp queues messages sent
        // before the handshake ends.
        socket = client.newWebSocket(Request.Builder().url("wss://$host:8002/api/v2/channels/samsung.remote.control?name=${encodedAppName()}=&token=$token").build(), SocketListener())
    }

    private fun encodedAppName(): String {
        // A label of "Den" gives "Universal Remote App (Den)", and an empty label gives the name
        // without brackets; toByteArray encodes it as UTF-8 before Base64.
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
            // Stays empty unless the message holds data.token, and an empty token is treated as no
            // token.
            var token = ""

            JsonParser.parseString(text).asJsonObject.let {

                // The try covers only the lookup of data and token: a data value that is not an
                // object, or a token that is not a primitive, is logged and leaves token empty.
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
                // Every non-empty token received overwrites the saved one, so the newest reply
                // wins.
                DeviceUtils.saveToken(token)
            }

            // keep the pairing token out of the log
            log("WSS Receiving : " + if (token.isNotEmpty()) text.replace(token, "***") else text)
        }

        override fun onMessage(socket: WebSocket, bytes: ByteString) {
            log("WSS Receiving bytes : " + bytes.hex())
        }

        override fun onClosing(socket: WebSocket, code: Int, reason: String) {
            // Answers the TV's close with the normal code 1000 so that the closing handshake
            // completes.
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

    override fun digit1() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_1"))
    }

    override fun digit2() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_2"))
    }

    override fun digit3() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_3"))
    }

    override fun digit4() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_4"))
    }

    override fun digit5() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_5"))
    }

    override fun digit6() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_6"))
    }

    override fun digit7() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_7"))
    }

    override fun digit8() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_8"))
    }

    override fun digit9() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_9"))
    }

    override fun digit0() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_0"))
    }

    override fun source() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_SOURCE"))
    }

    override fun home() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_SOURCE"))
    }

    override fun stop() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_STOP"))
    }

    override fun pause() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_PAUSE"))
    }

    override fun playPause() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_PLAY"))
    }

    override fun fastForward() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_FORWARD"))
    }

    override fun rewind() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_BACKWARD"))
    }

    override fun blue() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_BLUE"))
    }

    override fun green() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_GREEN"))
    }

    override fun yellow() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_YELLOW"))
    }

    override fun red() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RED"))
    }

    override fun back() {
        // In this key set, back() sends KEY_RETURN and ok() sends KEY_ENTER.
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RETURN"))
    }

    override fun exit() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_EXIT"))
    }

    override fun up() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_UP"))
    }

    override fun down() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_DOWN"))
    }

    override fun left() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_LEFT"))
    }

    override fun right() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_RIGHT"))
    }

    override fun menu() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_MENU"))
    }

    override fun ok() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_ENTER"))
    }

    override fun channelUp() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_CHUP"))
    }

    override fun channelDown() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_CHDOWN"))
    }

    override fun volumeUp() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_VOLUP"))
    }

    override fun volumeDown() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_VOLDOWN"))
    }

    override fun mute() {
        socket?.send(commandTemplate.replace("@@COMMAND@@", "KEY_MUTE"))
    }

    override fun power() {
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
