// Stand-in for the rider tracking socket (socket.io) that the order tracking screen follows through
// LocationUpdatesService; the real one can't be had. Served with netty-socketio on a free loopback
// port, namespace "/driver": a customer connects with the rider's id ("uid") and the app's socket
// key, asks which riders are online ("fetch users" -> "active users") and hears riders go online
// or offline ("user active"/"user inactive") and the positions of the rider it follows ("data"
// {userId, lat, lng}). The stand-in plays the riders: [deliver] takes an order's rider from the
// vendor to the customer and then marks the order delivered in the backend stand-in's state.
package stubs.server

import com.corundumstudio.socketio.AuthorizationResult
import com.corundumstudio.socketio.Configuration
import com.corundumstudio.socketio.SocketIONamespace
import com.corundumstudio.socketio.SocketIOServer
import java.net.InetAddress
import java.net.ServerSocket
import java.util.Collections

class RiderSocket(private val server: StandInServer) {

    private var io: SocketIOServer? = null
    private var driver: SocketIONamespace? = null

    /** The ids of the riders online. */
    private val online: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    /** Starts on a free loopback port; returns the socket's address, for the `rider.socket.url` setting. */
    fun start(): String {
        val port = ServerSocket(0, 0, InetAddress.getLoopbackAddress()).use { it.localPort }
        val key = server.data.getAsJsonObject("riderSocket").get("key").asString
        val config = Configuration().apply {
            hostname = "127.0.0.1"
            this.port = port
            // Only the app's key may connect.
            setAuthorizationListener { handshake -> AuthorizationResult(handshake.getSingleUrlParam("key") == key) }
        }
        val io = SocketIOServer(config)
        val driver = io.addNamespace("/driver")
        // Each customer follows the rider of its "uid".
        driver.addConnectListener { client -> client.handshakeData.getSingleUrlParam("uid")?.let { client.joinRoom(it) } }
        driver.addEventListener("fetch users", Any::class.java) { client, _, _ ->
            client.sendEvent("active users", synchronized(online) { online.toList() })
        }
        io.start()
        this.io = io
        this.driver = driver
        return "http://127.0.0.1:$port/driver"
    }

    fun stop() {
        io?.stop()
        io = null
    }

    /** How many customers follow rider [riderId]. */
    fun followers(riderId: Int): Int = driver?.getRoomOperations(riderId.toString())?.clients?.size ?: 0

    /**
     * The rider of [orderId] comes online, rides from the vendor to the order's address in the
     * data's number of steps, sending each position, delivers the order (status "Complete") and
     * goes offline.
     */
    fun deliver(orderId: String) {
        val driver = driver ?: error("The rider socket is not started.")
        val (order, rider, vendor) = synchronized(server) {
            val order = findOrder(server, orderId) ?: error("No order $orderId.")
            val rider = riderOf(server, order) ?: error("Order $orderId has no rider.")
            val vendor = listOf("restaurants", "stores").flatMap { server.data.getAsJsonArray(it)?.map { v -> v.asJsonObject } ?: emptyList() }
                .first { it.get("vendorId").asInt == order.get("vendorId").asInt }
            Triple(order, rider, vendor)
        }
        val riderId = rider.get("riderId").asString
        online.add(riderId)
        driver.broadcastOperations.sendEvent("user active", riderId)
        val steps = server.data.getAsJsonObject("riderSocket").get("steps").asInt
        val fromLat = vendor.get("lat").asDouble
        val fromLng = vendor.get("lng").asDouble
        for (i in 1..steps) {
            val position = mapOf(
                "userId" to rider.get("riderId").asInt,
                "lat" to fromLat + (order.get("lat").asDouble - fromLat) * i / steps,
                "lng" to fromLng + (order.get("lng").asDouble - fromLng) * i / steps
            )
            driver.getRoomOperations(riderId).sendEvent("data", position)
        }
        synchronized(server) { setOrderStatus(order, "Complete") }
        online.remove(riderId)
        driver.broadcastOperations.sendEvent("user inactive", riderId)
    }
}
