// Replacement for the kupnp UPnP control point: a small SSDP search. It sends M-SEARCH to the
// search address, takes the LOCATION of each answer and reads that device description over HTTP.
package kupnp.controlpoint

import org.w3c.dom.Element
import java.io.IOException
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

data class Device(
    val manufacturer: String? = null,
    val modelName: String? = null,
    val friendlyName: String? = null,
    val modelDescription: String? = null,
    val host: String? = null,
    val serviceList: List<String>? = null
)

data class DeviceDescription(val device: Device? = null)

object DeviceSearch {

    /**
     * Where M-SEARCH goes, host:port: the SSDP multicast group, unless the system property
     * kupnp.search.address points it elsewhere (a run on this machine sets 127.0.0.1:1900).
     */
    var address: String = System.getProperty("kupnp.search.address") ?: "239.255.255.250:1900"

    /**
     * Blocks until no answer has come for timeoutMillis, and returns each device that answered
     * and whose description could be read. A network that can't be reached finds none.
     */
    fun search(timeoutMillis: Int = 3000): List<DeviceDescription> {
        val locations = LinkedHashSet<String>()
        try {
            DatagramSocket().use { socket ->
                val request = ("M-SEARCH * HTTP/1.1\r\nHOST: $address\r\nMAN: \"ssdp:discover\"\r\n" +
                        "MX: ${timeoutMillis / 1000}\r\nST: ssdp:all\r\n\r\n").toByteArray()
                val target = InetSocketAddress(address.substringBeforeLast(':'), address.substringAfterLast(':').toInt())
                socket.send(DatagramPacket(request, request.size, target))
                socket.soTimeout = timeoutMillis
                val buffer = ByteArray(4096)
                while (true) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    socket.receive(packet)
                    String(packet.data, 0, packet.length).lines()
                        .firstOrNull { it.startsWith("LOCATION:", true) }
                        ?.let { locations += it.substringAfter(':').trim() }
                }
            }
        } catch (e: SocketTimeoutException) {
            // no more answers
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return locations.mapNotNull { describe(it) }
    }

    private fun describe(location: String): DeviceDescription? = try {
        val url = URL(location)
        val document = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }
        val device = document.getElementsByTagName("device").item(0) as Element
        fun field(name: String) = device.getElementsByTagName(name).item(0)?.textContent?.trim()
        val services = document.getElementsByTagName("serviceType")
        DeviceDescription(
            Device(
                manufacturer = field("manufacturer"),
                modelName = field("modelName"),
                friendlyName = field("friendlyName"),
                modelDescription = field("modelDescription"),
                host = url.host,
                serviceList = (0 until services.length).map { services.item(it).textContent.trim() }
            )
        )
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
