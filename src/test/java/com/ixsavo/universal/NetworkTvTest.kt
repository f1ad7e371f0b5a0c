/*
 * Checks which remote RemoteManager.init picks for each manufacturer string and how its first key
 * reaches this machine, either through a MockWebServer on the brand's port or through a
 * ServerSocket read raw. The dispatcher's answers, steered by status, decide the probed brands:
 * the probe's result chooses between a network remote, signalled by REMOTE_INITIALIZED, and the
 * brand's Android broadcast. The init helper waits for that broadcast, so each test knows which
 * path was taken before it presses keys.
 */
package com.ixsavo.universal

import android.content.DialogInterface
import android.util.Base64
import app.remote.AndroidTvRemote
import app.remote.DiscoveryRemote
import app.remote.LiveboxRemote
import app.remote.NoOpRemote
import app.remote.PanasonicRemote
import app.remote.PhilipsJsonRemote
import app.remote.SamsungRemote
import app.remote.SonyIrccRemote
import app.remote.TclRemote
import app.remote.XmlRemote
import kupnp.controlpoint.Device
import kupnp.controlpoint.DeviceSearch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import remote.control.RemoteManager
import tv.StandInTv
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.TimeUnit

/**
 * RemoteManager.init gives each brand of TV found on the Wi-Fi the remote that speaks its
 * protocol, and one key reaches a local server as that protocol has it.
 */
@RunWith(RobolectricTestRunner::class)
class NetworkTvTest {

    private val server = MockWebServer()
    /**
     * Applies only to paths containing "system" or "accessControl"; every other request gets 200,
     * so changing it steers a probe without failing key requests.
     */
    private var status = 200

    @Before
    fun setUp() {
        freshState()
        server.dispatcher = object : Dispatcher() {
            // Paths with "system" also get a JSON body whose api_version Major is 1, which
            // PhilipsJsonRemote later holds as apiVersion "1".
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(
                if (request.path!!.contains("system") || request.path!!.contains("accessControl")) status else 200
            ).setBody(if (request.path!!.contains("system")) "{\"api_version\":{\"Major\":1}}" else "ok")
        }
    }

    @After
    fun tearDown() = server.shutdown()

    private val localhost = InetAddress.getByName("127.0.0.1")

    private fun init(manufacturer: String, model: String? = null, services: List<String>? = null): List<String> {
        // Registered before init so a broadcast sent during it is caught; the tests then assert
        // which of these four arrived.
        val broadcasts = Broadcasts(
            "com.ixsavo.universal.REMOTE_INITIALIZED", "com.ixsavo.universal.INIT_PANASONIC_ANDROID",
            "com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW", "com.ixsavo.universal.INIT_SONY_ANDROID_NEW"
        )
        RemoteManager.device = Device(manufacturer, model, host = "127.0.0.1", serviceList = services)
        RemoteManager.init(app, false)
        // Returns on the first broadcast, and tests compare the list whole to tell the network
        // remote from the Android paths.
        idleUntil { broadcasts.received.isNotEmpty() }
        return broadcasts.received
    }

    /**
     * Waits up to 5 s; the !! turns a missing request into a failure rather than a null.
     */
    private fun nextRequest() = server.takeRequest(5, TimeUnit.SECONDS)!!

    private fun received(socket: ServerSocket): ByteArray = socket.use {
        it.soTimeout = 5000
        // Takes one connection and reads until the client closes it; accept throws after 5 s if
        // nothing connects.
        it.accept().use { client -> client.getInputStream().readBytes() }
    }

    @Test
    fun samsungOlderTvsGetAnAuthenticatedKeyPacketOnPort55000() {
        ServerSocket(55000, 1, localhost).let { socket ->
            assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("Samsung", "UE40D5000"))
            RemoteManager.remote.power()
            val bytes = received(socket)
            var at = 0
            // Each field is a two-byte little-endian length followed by that many bytes: 0x13 0x00
            // gives 19, the length of "iphone.iapp.samsung".
            fun field(): ByteArray {
                val size = (bytes[at].toInt() and 0xFF) or (bytes[at + 1].toInt() shl 8)
                return bytes.copyOfRange(at + 2, at + 2 + size).also { at += 2 + size }
            }
            // Each packet starts with one byte skipped by at++, then a name field and a payload
            // field; the first packet carries authentication, the second the key.
            val packets = List(2) { at++; String(field()) to field() }
            assertEquals("iphone.iapp.samsung", packets[0].first)
            val auth = packets[0].second
            assertEquals(0x64, auth[0].toInt())
            assertTrue(String(auth).contains(Base64.encodeToString("Universal TV Remote".toByteArray(), Base64.NO_WRAP)))
            // The key payload's first five bytes are skipped; the rest is the Base64 key name.
            assertEquals("KEY_POWEROFF", String(Base64.decode(packets[1].second.copyOfRange(5, packets[1].second.size), 0)))
            assertTrue(RemoteManager.remote is SamsungRemote)
        }
        // The year letter comes first where a series letter follows it.
        init("Samsung", "UE46ES6300")
        assertTrue(RemoteManager.remote is SamsungRemote)
    }

    @Test
    fun probedBrandsWithoutAHostAreSkipped() {
        for (brand in listOf("Panasonic", "Philips", "Sony")) {
            RemoteManager.device = Device(brand)
            // With no host nothing is awaited, yet the brand is still recorded in upper case and
            // the remote stays a NoOpRemote.
            RemoteManager.init(app, false)
            assertEquals(brand.uppercase(), RemoteManager.brand)
            assertTrue(RemoteManager.remote is NoOpRemote)
        }
    }

    @Test
    fun panasonicTakesSoapKeysWhenItsProbeAnswers200() {
        server.start(localhost, 55000)
        assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("Panasonic"))
        assertTrue(RemoteManager.remote is PanasonicRemote)
        // The first request is the probe, carrying a volume key; the 200 it gets selects
        // PanasonicRemote.
        assertTrue(nextRequest().body.readUtf8().contains("NRC_VOLUP-ONOFF"))
        RemoteManager.remote.power()
        val key = nextRequest()
        assertEquals("\"urn:panasonic-com:service:p00NetworkControl:1#X_SendKey\"", key.getHeader("SOAPACTION"))
        assertTrue(key.body.readUtf8().contains("<X_KeyEvent>NRC_POWER-ONOFF</X_KeyEvent>"))

        // Every answer now fails, so the same probe against the running server sends init down the
        // Android path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(500)
        }
        assertEquals(listOf("com.ixsavo.universal.INIT_PANASONIC_ANDROID"), init("Panasonic"))
        assertTrue(RemoteManager.remote is AndroidTvRemote)
    }

    @Test
    fun telefunkenAndContinentalTakeXmlKeysOnThePortThatAnswers() {
        server.start(localhost, 56789)
        for (brand in listOf("access", "continental")) {
            assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init(brand))
            val remote = RemoteManager.remote as XmlRemote
            // The probe carries key code 1016; both brands share one server, so each brand's
            // requests are taken in order.
            assertTrue(nextRequest().body.readUtf8().contains("code=\"1016\""))
            // power is pressed only once the remote's base URL has settled on the port that
            // answered.
            idleUntil { remote.baseUrl.endsWith(":56789") }
            remote.power()
            assertTrue(nextRequest().body.readUtf8().contains("<key code=\"1012\"/>"))
        }
    }

    @Test
    fun philipsTakesJsonKeysWhenItsApiAnswers200() {
        server.start(localhost, 1925)
        assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("TPV"))
        assertTrue(RemoteManager.remote is PhilipsJsonRemote)
        assertEquals("/1/system", nextRequest().path)
        assertEquals("/1/system", nextRequest().path)
        // apiVersion is private, so it is read by reflection to wait until the system answer has
        // been taken in.
        val version = PhilipsJsonRemote::class.java.getDeclaredField("apiVersion").apply { isAccessible = true }
        idleUntil { version.get(RemoteManager.remote) == "1" }
        RemoteManager.remote.power()
        val key = nextRequest()
        assertEquals("/1/input/key", key.path)
        assertEquals("{\"key\":\"Standby\"}", key.body.readUtf8())

        // A 404 on /1/system sends this manufacturer to DiscoveryRemote and the Android broadcast.
        status = 404
        assertEquals(listOf("com.ixsavo.universal.INIT_PHILIPS_ANDROID_NEW"), init("Philips"))
        assertTrue(RemoteManager.remote is DiscoveryRemote)
    }

    @Test
    fun sonyTakesIrccKeysWhenAccessControlIsNotFound() {
        server.start(localhost, 80)
        // Only the accessControl probe sees 404, which selects SonyIrccRemote; the nextRequest
        // below discards that probe.
        status = 404
        assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("Sony"))
        assertTrue(RemoteManager.remote is SonyIrccRemote)
        nextRequest()
        RemoteManager.remote.power()
        val key = nextRequest()
        assertEquals("\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"", key.getHeader("SOAPAction"))
        assertTrue(key.body.readUtf8().contains("<IRCCCode>AAAAAQAAAAEAAAAvAw==</IRCCCode>"))

        status = 200
        assertEquals(listOf("com.ixsavo.universal.INIT_SONY_ANDROID_NEW"), init("Sony"))
        assertTrue(RemoteManager.remote is AndroidTvRemote)
    }

    @Test
    fun rokuInstallsAnAppThatDoesNotLaunch() {
        server.start(localhost, 8060)
        server.dispatcher = object : Dispatcher() {
            // Only /launch requests fail, so the launch is answered 404 and the remote follows
            // with an install request.
            override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(if (request.path!!.startsWith("/launch")) 404 else 200)
        }
        assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("Roku"))
        RemoteManager.remote.launch837()
        assertEquals("/launch/837", nextRequest().path)
        // The install comes only after the 404 has arrived, so the second request is awaited
        // before it is taken.
        idleUntil { server.requestCount == 2 }
        assertEquals("/install/837", nextRequest().path)
    }

    @Test
    fun tclTakesXmlSetKeyActionsOnPort4123() {
        ServerSocket(4123, 1, localhost).let { socket ->
            assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"), init("TCL"))
            assertTrue(RemoteManager.remote is TclRemote)
            RemoteManager.remote.power()
            assertTrue(String(received(socket)).contains("<action name=\"setKey\" eventAction=\"TR_DOWN\" keyCode=\"TR_KEY_POWER\" />"))
        }
    }

    @Test
    fun liveboxTakesKeyCodesOnPort8080() {
        server.start(localhost, 8080)
        // The device also lists the remote-control service URN, and the key then goes out as a
        // plain GET on port 8080.
        assertEquals(listOf("com.ixsavo.universal.REMOTE_INITIALIZED"),
            init("Sagemcom", services = listOf("urn:schemas-orange-com:service:X_OrangeSTBRemoteControl:1")))
        assertTrue(RemoteManager.remote is LiveboxRemote)
        RemoteManager.remote.power()
        assertEquals("/remoteControl/cmd?operation=01&key=116&mode=0", nextRequest().path)
    }

    @Test
    fun anyOtherBrandAsksToSearchOnAKey() {
        wifi()
        // An unknown manufacturer leaves the brand at the default_brand string, and a key press
        // opens the search dialog instead of sending.
        val activity = startMain(Device("Acme", "Acme TV", host = "127.0.0.1"))
        idleUntil { RemoteManager.brand != null }
        assertEquals(app.getString(R.string.default_brand), RemoteManager.brand)
        activity.click(R.id.button_power)
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertEquals(app.getString(R.string.searchDialogPositive), ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).text)
    }

    @Test
    fun standInTvPrintsTheKeysPressedInTheApp() {
        val printed = ByteArrayOutputStream()
        StandInTv("philips", out = PrintStream(printed, true)).start().use {
            DeviceSearch.address = "127.0.0.1:1900"
            wifi()
            val activity = startMain(DeviceSearch.search(1000).single().device)
            idleUntil { RemoteManager.remote is PhilipsJsonRemote }
            activity.click(R.id.button_vol_plus)
            idleUntil { printed.toString().contains("key: VolumeUp") }
        }
    }
}
