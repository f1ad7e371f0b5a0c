/*
 * Runs discovery against local fakes. An SSDP responder listens on a loopback UDP port that
 * DeviceSearch.address points at, and a MockWebServer serves each TV's description XML. tvs sets
 * both up, search opens SearchActivity from MainActivity's recorded intent, and rows waits for the
 * list to fill. The tests check which answers get listed and what a tap selects. They also cover
 * the empty state and how a build with MANUFACTURER set limits SelectActivity.
 */
package com.ixsavo.universal

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.ixsavo.universal.view.MainActivity
import com.veltavo.view.SearchActivity
import com.veltavo.view.SelectActivity
import kupnp.controlpoint.DeviceSearch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import remote.control.AppIdentity
import remote.control.RemoteManager
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class DiscoveryTest {

    private val server = MockWebServer()
    /**
     * Port 0 takes any free port; setUp hands the chosen one to DeviceSearch.
     */
    private val responder = DatagramSocket(0, InetAddress.getByName("127.0.0.1"))

    @Before
    fun setUp() {
        freshState()
        wifi()
        DeviceSearch.address = "127.0.0.1:${responder.localPort}"
    }

    @After
    fun tearDown() {
        // Closing the socket makes the responder's receive throw, which ends its loop inside
        // runCatching.
        responder.close()
        server.shutdown()
    }

    /**
     * An SSDP responder: each TV described on the server answers every search; services gives a
     * manufacturer's TV a service type.
     */
    private fun tvs(vararg tvs: Pair<String, String>, services: Map<String, String> = emptyMap()) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Matches the path /<manufacturer>.xml; a path with no matching TV makes first
                // throw NoSuchElementException.
                val (manufacturer, name) = tvs.first { request.path == "/${it.first}.xml" }
                // The model name is the manufacturer followed by " TV", so its first word,
                // lower-cased, is the manufacturer's key.
                return MockResponse().setBody("<root><device><manufacturer>$manufacturer</manufacturer>" +
                        "<modelName>$manufacturer TV</modelName><friendlyName>$name</friendlyName><serviceList><service>" +
                        "<serviceType>${services[manufacturer].orEmpty()}</serviceType></service></serviceList></device></root>")
            }
        }
        server.start()
        // Each search packet gets one answer per TV, in argument order, sent back to the packet's
        // own address.
        Thread {
            runCatching {
                while (true) {
                    val packet = DatagramPacket(ByteArray(1024), 1024)
                    responder.receive(packet)
                    for ((manufacturer, _) in tvs) {
                        val answer = "HTTP/1.1 200 OK\r\nLOCATION: ${server.url("/$manufacturer.xml")}\r\n\r\n".toByteArray()
                        responder.send(DatagramPacket(answer, answer.size, packet.socketAddress))
                    }
                }
            }
        }.start()
    }

    private fun search(main: MainActivity): SearchActivity {
        main.click(R.id.add)
        // Robolectric records a started intent rather than launching it, so the activity is built
        // from that intent by hand.
        return Robolectric.buildActivity(SearchActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun RecyclerView.rows(count: Int): List<View> {
        // Only children already laid out count, so the screen must be tall enough for count rows.
        idleUntil(8000) { childCount >= count }
        return (0 until count).map { getChildAt(it) }
    }

    @Test
    fun searchListsTheSupportedTvsAndATapConnectsOne() {
        // Five TVs answer and only the last one is given a service type; the expected list leaves
        // out the second.
        tvs("Roku" to "Living room", "Acme" to "Acme", "access" to "Bedroom", "LG" to "Kitchen", "Sagemcom" to "Hall",
            services = mapOf("Sagemcom" to "urn:schemas-orange-com:service:X_OrangeSTBRemoteControl:1"))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = controller.get()
        val menu = main.findViewById<BottomNavigationView>(R.id.nav_view)!!.menu
        // Each round searches again and taps a different row. After the first pick the bottom menu
        // has two items, and after the second it has three.
        for ((row, name, menuSize) in listOf(Triple(0, "Living room", 2), Triple(1, "Bedroom", 3))) {
            val search = search(main)
            val rows = search.findViewById<RecyclerView>(R.id.recycler)!!.rows(4)
            assertEquals(listOf("Living room", "Bedroom", "Kitchen", "Hall"),
                rows.map { it.findViewById<TextView>(R.id.device_title)!!.text.toString() })
            rows[row].performClick()
            assertTrue(search.isFinishing)
            assertEquals(name, RemoteManager.device!!.friendlyName)
            controller.pause().resume()
            idleUntil { main.findViewById<Toolbar>(R.id.toolbar)!!.subtitle == name }
            assertEquals(menuSize, menu.size())
        }
    }

    @Test
    fun searchWithNoAnswerSaysSo() {
        // tvs is never called, so no responder thread runs and the search hears nothing.
        val search = search(startMain())
        idleUntil(8000) { search.findViewById<View>(R.id.empty)!!.visibility == View.VISIBLE }
        assertEquals(View.GONE, search.findViewById<View>(R.id.progress)!!.visibility)
    }

    /**
     * A tall screen, so the recycler lays out the six rows that rows(6) waits for.
     */
    @Test
    @Config(qualifiers = "w360dp-h900dp")
    fun selectSetsTheTvThatThisBuildServes() {
        fun select() = Robolectric.buildActivity(SelectActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recycler)!!.rows(6)
        select()[0].performClick()
        assertEquals("samsung", RemoteManager.device!!.manufacturer)

        // Cleared so the null check below reflects only the next tap.
        RemoteManager.device = null
        // Re-init as a one-brand build; name reads the new config at once.
        AppIdentity.init(app, mapOf("MANUFACTURER" to "samsung"))
        select()[5].performClick()
        // In the one-brand build, row 5 opens an alert instead of selecting its device, while row
        // 0 still selects.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        assertNull(RemoteManager.device)
        select()[0].performClick()
        assertEquals("samsung", RemoteManager.device!!.manufacturer)
    }

    @Test
    fun brandKeyIsTheManufacturerInLowerCaseAndTpvIsPhilips() {
        assertEquals("samsung", AppIdentity.getBrandKey("Samsung", "UE40D5000"))
        assertEquals("philips", AppIdentity.getBrandKey("TPV", null))
        assertEquals("", AppIdentity.getBrandKey(null, null))
    }
}
