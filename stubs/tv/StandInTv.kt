// Stand-in TV (a device, not rebuilt): one small program that plays one TV of the brand named on
// its command line, on this machine. It answers the SSDP search with a description naming that
// brand, serves the endpoints that brand's remote calls, on their ports, and prints each key it
// receives. Brands: samsung [model], panasonic, access, continental, philips, sony, ultralogic,
// roku, tcl, free, livebox, lg; "android" after panasonic, philips or sony plays their Android TVs.
// The Samsung model picks the protocol as the app does: UE40D5000 (port 55000, the default),
// UE40H6400 (a web page pairs), UE43RU7100 (Tizen, wss on 8002).
package tv

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import remote.control.TvOsDetector
import java.io.Closeable
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.PrintStream
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import java.security.KeyStore
import java.security.MessageDigest
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

class StandInTv(private val brand: String, private val variant: String? = null, private val out: PrintStream = System.out) : Closeable {

    private val host = InetAddress.getLoopbackAddress()
    private val open = mutableListOf<Closeable>()
    private val android = variant == "android"

    /** The code the Freebox and the Samsung pairing page ask for; the Android TV service's code. */
    val code = "1234"
    val tizenToken = "73216"

    private fun print(text: String) = synchronized(out) { out.println(text) }

    fun start(): StandInTv = try {
        play()
    } catch (e: Exception) {
        close()
        throw e
    }

    private fun play(): StandInTv {
        val (manufacturer, model, services) = when (brand) {
            "samsung" -> Triple("Samsung", variant ?: "UE40D5000", emptyList())
            "livebox" -> Triple("Sagemcom", "Livebox TV", listOf("urn:schemas-orange-com:service:X_OrangeSTBRemoteControl:1"))
            "lg", "tcl" -> Triple(brand.uppercase(), "$brand TV", emptyList())
            else -> Triple(brand.replaceFirstChar { it.uppercase() }, "$brand TV", emptyList())
        }
        val description = http(0) { exchange, _ ->
            reply(exchange, 200, "<?xml version=\"1.0\"?><root><device><manufacturer>$manufacturer</manufacturer>" +
                    "<modelName>$model</modelName><friendlyName>$manufacturer $model</friendlyName>" +
                    "<serviceList>" + services.joinToString("") { "<service><serviceType>$it</serviceType></service>" } +
                    "</serviceList></device></root>")
        }
        ssdp("http://${host.hostAddress}:${description.address.port}/description.xml")
        when (brand) {
            "samsung" -> when (TvOsDetector.detectOs(model)) {
                "TRANSITION_OS" -> pairingPage(166)
                "SAMSUNG_OS" -> samsungLegacy()
                else -> tizen()
            }
            "panasonic" -> if (android) androidTv() else http(55000) { exchange, body ->
                reply(exchange, 200, "")
                key(Regex("<X_KeyEvent>(.*)</X_KeyEvent>").find(body)?.groupValues?.get(1))
            }
            "access", "continental" -> http(56789) { exchange, body ->
                reply(exchange, 200, "")
                key(Regex("code=\"(\\d+)\"").find(body)?.groupValues?.get(1))
            }
            "philips" -> if (android) androidTv() else http(1925) { exchange, body ->
                if (exchange.requestURI.path.endsWith("/system")) {
                    reply(exchange, 200, "{\"api_version\":{\"Major\":6,\"Minor\":2,\"Patch\":0}}")
                } else {
                    reply(exchange, 200, "")
                    key(Regex("\"key\":\"(\\w+)\"").find(body)?.groupValues?.get(1))
                }
            }
            "sony" -> {
                http(80) { exchange, body ->
                    if (exchange.requestURI.path.endsWith("accessControl")) {
                        reply(exchange, if (android) 200 else 404, "")
                    } else {
                        reply(exchange, 200, "")
                        key(Regex("<IRCCCode>(.*)</IRCCCode>").find(body)?.groupValues?.get(1))
                    }
                }
                if (android) androidTv()
            }
            "ultralogic" -> http(8085) { exchange, _ ->
                reply(exchange, 200, "")
                key(exchange.requestURI.query)
            }
            "roku" -> http(8060) { exchange, _ ->
                reply(exchange, 200, "")
                key(exchange.requestURI.path.drop(1))
            }
            "tcl" -> tcp(4123) { socket ->
                key(Regex("keyCode=\"(\\w+)\"").find(socket.getInputStream().reader().readText())?.groupValues?.get(1))
            }
            "free" -> {
                print("remote code: $code")
                http(80) { exchange, _ ->
                    val query = query(exchange)
                    when {
                        query["code"] != code -> reply(exchange, 403, "")
                        query["key"] == null -> reply(exchange, 400, "")
                        else -> {
                            reply(exchange, 200, "")
                            key(query["key"])
                        }
                    }
                }
            }
            "livebox" -> http(8080) { exchange, _ ->
                reply(exchange, 200, "")
                key(query(exchange)["key"])
            }
            "lg" -> pairingPage(8080)
            else -> throw IllegalArgumentException("no TV of brand $brand")
        }
        print("$manufacturer $model is on")
        return this
    }

    override fun close() {
        open.forEach { runCatching { it.close() } }
    }

    private fun key(key: String?) = print("key: $key")

    private fun thread(body: () -> Unit) = Thread { runCatching(body) }.apply { isDaemon = true }.start()

    // Answers each M-SEARCH with the description's location.
    private fun ssdp(location: String) {
        val socket = DatagramSocket(1900)
        open += socket
        thread {
            val buffer = ByteArray(2048)
            while (true) {
                val packet = DatagramPacket(buffer, buffer.size)
                socket.receive(packet)
                if (String(packet.data, 0, packet.length).startsWith("M-SEARCH")) {
                    val answer = "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: upnp:rootdevice\r\n" +
                            "USN: uuid:stand-in-$brand::upnp:rootdevice\r\nLOCATION: $location\r\n\r\n"
                    // Answers every M-SEARCH at once with ST upnp:rootdevice, whatever target the
                    // search named; under UPnP a device waits a random time up to MX, and it
                    // answers an ssdp:all search once per device and service type.
                    socket.send(DatagramPacket(answer.toByteArray(), answer.length, packet.socketAddress))
                }
            }
        }
    }

    private fun http(port: Int, handle: (HttpExchange, String) -> Unit): HttpServer {
        val server = HttpServer.create(InetSocketAddress(port), 0)
        server.createContext("/") { exchange ->
            exchange.use { handle(it, it.requestBody.reader().readText()) }
        }
        server.start()
        open += Closeable { server.stop(0) }
        return server
    }

    private fun reply(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray()
        // The pairing page reaches the TV from a file:// page.
        exchange.responseHeaders.add("Access-Control-Allow-Origin", "*")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
    }

    private fun query(exchange: HttpExchange): Map<String, String> =
        (exchange.requestURI.rawQuery ?: "").split('&').filter { '=' in it }.associate {
            it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun tcp(port: Int, server: ServerSocket = ServerSocket(port), handle: (Socket) -> Unit) {
        open += server
        thread {
            while (true) {
                val socket = server.accept()
                thread { socket.use(handle) }
            }
        }
    }

    // The older Samsung protocol: packets of a zero byte, the app string and the payload, each
    // after its length; a key payload starts with three zero bytes, then the key in base64.
    private fun samsungLegacy() = tcp(55000) { socket ->
        val input = DataInputStream(socket.getInputStream())
        fun field(): ByteArray = ByteArray(input.read() or (input.read() shl 8)).also { input.readFully(it) }
        while (input.read() == 0) {
            field()
            val payload = field()
            if (payload.size > 5 && payload[0] == 0.toByte()) {
                key(String(Base64.getDecoder().decode(payload.copyOfRange(5, payload.size))))
            }
        }
    }

    // The Android TV remote service in AndroidRemoteClient's line protocol.
    private fun androidTv() = tcp(6466) { socket ->
        val reader = socket.getInputStream().bufferedReader()
        val writer = socket.getOutputStream().bufferedWriter()
        fun send(line: String) = writer.apply { write(line + "\n") }.flush()
        print("pairing code: $code")
        send("PAIR")
        if (reader.readLine() != "CODE $code") return@tcp
        send("READY")
        reader.lineSequence().forEach { key(it.removePrefix("KEY ")) }
    }

    // Pairing for the web pages of LG and Samsung H/J TVs, on port 8080, and their keys on keyPort.
    private fun pairingPage(keyPort: Int) {
        print("PIN: $code")
        val pairing = http(8080) { exchange, body ->
            val step = query(exchange)["step"]
            when {
                exchange.requestMethod == "DELETE" -> reply(exchange, 200, "")
                exchange.requestURI.path.endsWith("/key") -> reply(exchange, 200, "").also { key(body) }
                else -> {
                    val accepted = if (step == "1") ",\\\"accepted\\\":\\\"${body.contains("\"$code\"")}\\\"" else ""
                    reply(exchange, 200, "{\"auth_data\":\"{\\\"auth_type\\\":\\\"SPC\\\"$accepted,\\\"request_id\\\":\\\"$step\\\"}\"}")
                }
            }
        }
        if (keyPort != pairing.address.port) http(keyPort) { exchange, body ->
            reply(exchange, 200, "")
            key(body)
        }
    }

    // Samsung's Tizen remote: a websocket over TLS on port 8002. A client without the TV's token
    // gets it in its first message.
    private fun tizen() {
        val store = File.createTempFile("stand-in-tv", ".p12").apply { delete(); deleteOnExit() }
        ProcessBuilder(File(System.getProperty("java.home"), "bin/keytool").path, "-genkeypair", "-alias", "tv",
            "-keyalg", "RSA", "-dname", "CN=tv", "-validity", "3650", "-storetype", "PKCS12",
            "-keystore", store.path, "-storepass", "stand-in").inheritIO().start().waitFor()
        val keys = KeyStore.getInstance("PKCS12").apply { FileInputStream(store).use { load(it, "stand-in".toCharArray()) } }
        val context = SSLContext.getInstance("TLS")
        context.init(KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, "stand-in".toCharArray()) }.keyManagers, null, null)
        tcp(8002, context.serverSocketFactory.createServerSocket(8002)) { socket ->
            val input = socket.getInputStream()
            val head = generateSequence { line(input) }.takeWhile { it.isNotEmpty() }.toList()
            val key = head.first { it.startsWith("Sec-WebSocket-Key:", true) }.substringAfter(':').trim()
            val accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").toByteArray()))
            val output = socket.getOutputStream()
            output.write("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: $accept\r\n\r\n".toByteArray())
            val token = Regex("token=(\\w*)").find(head[0])?.groupValues?.get(1)
            val event = if (token == tizenToken) "{\"event\":\"ms.channel.connect\",\"data\":{}}"
            else "{\"event\":\"ms.channel.connect\",\"data\":{\"token\":\"$tizenToken\"}}"
            print(if (token == tizenToken) "remote known by its token" else "new remote, token $tizenToken sent")
            output.write(byteArrayOf(0x81.toByte(), event.length.toByte()) + event.toByteArray())
            val data = DataInputStream(input)
            while (true) {
                val opcode = data.read() and 0x0F
                val second = data.read()
                val length = when (second and 0x7F) {
                    126 -> data.readUnsignedShort().toLong()
                    127 -> data.readLong()
                    else -> (second and 0x7F).toLong()
                }
                val mask = ByteArray(4).also { if (second and 0x80 != 0) data.readFully(it) }
                val payload = ByteArray(length.toInt()).also { data.readFully(it) }
                // A close frame gets no close frame back, as RFC 6455 asks of an endpoint; the
                // loop just ends and the socket closes.
                if (opcode == 8) break
                // Ping and other control frames are read as text here, where RFC 6455 has a ping
                // answered with a pong.
                val text = String(ByteArray(payload.size) { (payload[it].toInt() xor mask[it % 4].toInt()).toByte() })
                key(Regex("\"DataOfCmd\":\"(\\w+)\"").find(text)?.groupValues?.get(1))
            }
        }
    }

    private fun line(input: InputStream): String =
        generateSequence { input.read().takeIf { it >= 0 && it != '\n'.code } }.map { it.toChar() }.joinToString("").trimEnd('\r')
}

fun main(args: Array<String>) {
    if (args.isEmpty()) {
        System.err.println("usage: StandInTv <brand> [android | Samsung model]")
        return
    }
    StandInTv(args[0], args.getOrNull(1)).start()
    Thread.currentThread().join()
}
