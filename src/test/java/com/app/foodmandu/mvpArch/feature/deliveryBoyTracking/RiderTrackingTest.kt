/*
 * Drives the rider-tracking map against a rider socket on the same server, started before each
 * test and stopped after it. The socket's address is published as a system property before the map
 * is built. The test first waits until the map follows rider 31, then has the socket deliver order
 * 7003 on another thread. It checks the rider position text and the server's order status, then
 * advances the main looper past one status poll to check the delivered status text.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.app.foodmandu.R
import com.app.foodmandu.mvpArch.feature.orderHistory.SignedInTestBase
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.RiderSocket
import stubs.server.findOrder
import java.time.Duration

/** Tracking an order's rider: positions from the rider socket and the order's completion. */
class RiderTrackingTest : SignedInTestBase() {
    private lateinit var riders: RiderSocket

    @Before
    fun startRiderSocket() {
        riders = RiderSocket(server)
        // start() answers the socket's address, and the property is set before any MapActivity is
        // built.
        System.setProperty("rider.socket.url", riders.start())
    }

    @After
    fun stopRiderSocket() {
        riders.stop()
        // The property is cleared so the address does not carry over into later tests in the same
        // process.
        System.clearProperty("rider.socket.url")
    }

    @Test
    fun trackingShowsTheRidersPositionAndTheDelivery() {
        val app = RuntimeEnvironment.getApplication()
        val track = Intent(app, MapActivity::class.java).putExtra("deliveryBoyID", 31).putExtra("orderID", "7003")
        val controller = Robolectric.buildActivity(MapActivity::class.java, track).setup()
        val map = controller.get()
        // Rider 31 is the deliveryBoyID extra, and the delivery is sent only once the map has a
        // follower for that rider.
        assertTrue(runUntil { riders.followers(31) > 0 })

        // The delivery runs on its own thread so the test thread stays free to keep polling with
        // runUntil while positions arrive.
        Thread { riders.deliver("7003") }.start()
        val position = map.findViewById<TextView>(R.id.tracking_rider_position)
        assertTrue(runUntil { position.text.toString() == "Rider at 27.71050, 85.31720" })
        assertTrue(runUntil { findOrder(server, "7003")!!.get("status").asString == "Complete" })

        // The order's status is polled every 10 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11))
        val status = map.findViewById<TextView>(R.id.tracking_order_status)
        // The status text changes only after the looper has been advanced past the 10 s poll, once
        // the server already marks the order Complete.
        assertTrue(runUntil { status.text.toString() == "The order is delivered" })
        controller.destroy()
    }
}
