/*
 * Tracks a delivery rider and one order for bound clients. Binding reads the rider and order ids
 * from the intent, opens a websocket-only Socket.IO connection whose events go to listener objects
 * built once per service, and posts two ServiceTaskRunnable tasks on a main-looper handler. Two
 * runnables that reschedule themselves on the same handler do the polling: lastLocationChecker
 * flags the rider inactive when lastUpdateTime is stale, or else asks the socket for active users,
 * and orderStatusChecker fetches order details until setHistoryDetailsData sees a completed
 * status. shutdown stops the service, disconnects the socket and removes both runnables.
 */
package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.app.Service
import android.content.Intent
import android.content.res.Configuration
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import com.app.foodmandu.feature.http.OrderHistoryHttpService
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.model.listener.HistoryDetailsListener
import com.app.foodmandu.model.response.orderHistoryDetail.CancelOrder
import com.app.foodmandu.model.response.orderHistoryDetail.CancelTip
import com.app.foodmandu.model.response.orderHistoryDetail.CustomerSupport
import com.app.foodmandu.model.response.orderHistoryDetail.OrderStatusMain
import com.app.foodmandu.mvpArch.feature.shared.listeners.OrderStatusEvent
import com.app.foodmandu.mvpArch.feature.shared.listeners.RiderEvent
import com.app.foodmandu.util.moreConstants.Constants
import io.socket.client.IO
import io.socket.client.Socket
import java.net.URISyntaxException
import org.greenrobot.eventbus.EventBus

class LocationUpdatesService : Service(), HistoryDetailsListener {

    /**
     * Returned by every onBind; clients in the same process cast it to LocalBinder and call
     * getService.
     */
    private val binder = LocalBinder()

    /** Constants. */
    private val socketUrl = riderSocketUrl()

    /**
     * The period orderStatusChecker uses to reschedule itself: 10 s.
     */
    private val locationIntervalMs = 10000L

    /**
     * The period of lastLocationChecker: 20 s. With the 15 s staleness limit, a rider whose
     * updates stop is flagged somewhere between just over 15 s and 35 s after the last update.
     */
    private val statusIntervalMs = 20000L

    /**
     * Tied to the main looper, so both checkers run on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Set true only by setHistoryDetailsData; after that orderStatusChecker stops fetching but
     * still keeps rescheduling itself.
     */
    var orderCompleted: Boolean = false

    val lastLocationChecker: Runnable = object : Runnable {

        override fun run() {
            // Rescheduling sits in finally, so the next run is queued even when the check throws;
            // the exception itself is not caught.
            try {
                checkRiderActivity(this@LocationUpdatesService)
            } finally {
                handler.postDelayed(this, statusIntervalMs)
            }
        }
    }

    val orderStatusChecker: Runnable = object : Runnable {

        override fun run() {
            try {
                /**
                 * Poll the order details while there is an order that is not completed yet.
                 */
                if (orderId !== null && !orderCompleted) {
                    orderHistoryService?.fetchOrderDetail(this@LocationUpdatesService, orderId!!)
                }
            } finally {
                handler.postDelayed(this, locationIntervalMs)
            }
        }
    }

    companion object {
        private const val RIDER_SOCKET_URL = "https://socket.example/driver"

        /**
         * The rider socket's address: the setting `rider.socket.url` (a system property, or the
         * environment variable RIDER_SOCKET_URL) when given, else [RIDER_SOCKET_URL].
         */
        fun riderSocketUrl(): String {
            val setting = System.getProperty("rider.socket.url") ?: System.getenv("RIDER_SOCKET_URL")
            // isNullOrEmpty makes an empty value fall back too. A property set to an empty string
            // is non-null, so the elvis never reaches the environment variable, and the default is
            // used even when that variable is set.
            return if (setting.isNullOrEmpty()) RIDER_SOCKET_URL else setting
        }

        /** Check if rider active on app. */
        private fun checkRiderActivity(service: LocationUpdatesService) {
            // Example: lastUpdateTime 1000 and now 17000 give 16000 > 15000, so the rider is
            // marked inactive. This repeats on every later check until lastUpdateTime changes.
            // Without any update, "fetch users" is emitted instead whenever deliveryBoyId is set.
            if (service.lastUpdateTime != null) {
                val now = System.currentTimeMillis()
                if (now - (service.lastUpdateTime)!! > 15000L) {
                    Constants.enabled = false
                    EventBus.getDefault().post(RiderEvent())
                }
            } else if (service.deliveryBoyId != null) {
                /* Ask the server for the active users. */
                service.socket?.emit("fetch users", null)
            }
        }
    }

    /** [socket] & [socketUrl] used together for coordinating with the socket server. */
    var socket: Socket? = null

    /** Time of the last update from the rider, in milliseconds. */
    var lastUpdateTime: Long? = null

    var running = false

    var deliveryBoyId: Int? = null

    /** [orderId] & [orderHistoryService] are used for polling the order status. */
    var orderId: String? = null

    var orderHistoryService: OrderHistoryHttpService? = null

    /** Socket event listeners. */
    private val connectListener: RiderSocketListener = RiderSocketListener(this, 2)
    private val connectErrorListener: RiderSocketListener = RiderSocketListener(this, 0)
    private val userActiveListener: RiderSocketListener = RiderSocketListener(this, 5)
    private val dataListener: RiderSocketListener = RiderSocketListener(this, 3)
    private val activeUsersListener: RiderSocketListener = RiderSocketListener(this, 4)
    private val userInactiveListener: RiderSocketListener = RiderSocketListener(this, 6)
    private val disconnectListener: RiderSocketListener = RiderSocketListener(this, 1)
    private val connectTimeoutListener: DeliveryBoyTrackingListener =
        DeliveryBoyTrackingListener(0)
    private val errorListener: DeliveryBoyTrackingListener = DeliveryBoyTrackingListener(1)

    /** Destroy all tasks. */
    fun shutdown() {
        stopSelf()
        socket?.disconnect()
        socket?.disconnect()
        // Only queued runs are removed; each checker reposts itself only when it runs, so clearing
        // the queue ends its cycle.
        handler.removeCallbacks(this.orderStatusChecker)
        handler.removeCallbacks(lastLocationChecker)
    }

    /**
     * Reads the rider and the order from [intent] and connects the rider socket.
     */
    override fun onBind(intent: Intent): IBinder {
        // getIntExtra returns 0 when the extra is missing, so deliveryBoyId is never null after
        // this line. The socket branch below therefore always runs, connecting with uid=0 when no
        // id was given.
        deliveryBoyId = intent.getIntExtra("deliveryBoyID", 0)
        orderId = intent.getStringExtra("orderID")
        // Without an orderID, orderHistoryService stays null and orderStatusChecker never fetches.
        if (orderId != null) {
            /**
             * Used to track order status changes.
             */
            orderHistoryService = OrderHistoryHttpService(this)
                .also { it.locationService = this@LocationUpdatesService }
        }

        if (deliveryBoyId != null) {
            try {
                val options = IO.Options()
                // The client uses only the websocket transport and does not upgrade from polling.
                options.transports = arrayOf("websocket")
                options.upgrade = false
                socket =
                    IO.socket("$socketUrl?uid=$deliveryBoyId&key=YOUR_SOCKET_KEY",
                        options)
                // All handlers are registered before connect() so that no early connect or error
                // event misses its listener.
                socket?.on("connect", connectListener)
                socket?.on("disconnect", disconnectListener)
                socket?.on("connect_error", connectErrorListener)
                socket?.on("connect_timeout", connectTimeoutListener)
                socket?.on("error", errorListener)
                socket?.on("data", dataListener)
                socket?.on("active users", activeUsersListener)
                socket?.on("user active", userActiveListener)
                socket?.on("user inactive", userInactiveListener)
                socket?.connect()
            } catch (e: URISyntaxException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Requests the active users once at bind time, on top of the periodic request in
            // checkRiderActivity.
            socket?.emit("fetch users", null)
        }
        // The rider check and the status poll run until shutdown.
        handler.post(ServiceTaskRunnable(this, 0))
        handler.post(ServiceTaskRunnable(this, 1))
        return binder
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onError() {
    }

    /**
     * Called when a client binds once again with this service. The service should cease to be
     * a foreground service when that happens.
     */
    override fun onRebind(intent: Intent) {
        // The true argument also removes the foreground notification.
        stopForeground(true)
        super.onRebind(intent)
    }

    override fun onServiceUnavailable(string: String?) {
    }

    override fun setHistoryDetailsData(
        historyObject: OrderHistory?,
        menuItemsList: MutableList<*>?,
        discountItemList: MutableList<*>?,
        orderStatusDetails: OrderStatusMain?,
        cancelOrder: CancelOrder?,
        customerSupport: CustomerSupport?,
        cancelTip: CancelTip?
    ) {
        // The match ignores case, so a status of "Order Completed" stops polling and posts one
        // OrderStatusEvent for that response.
        if (orderStatusDetails?.status != null) {
            val status = orderStatusDetails.status


            /**
             * Status is complete, stop polling the order.
             */
            if (status!!.isNotEmpty() && status.contains("Complete", true)) {

                /**
                 * Notify the listeners that the order is complete.
                 */
                EventBus.getDefault().post(OrderStatusEvent().also { it.status = "Complete" })
                orderCompleted = true
            }
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // If the process is killed, the system does not recreate this service on its own.
        return START_NOT_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        // Returning true makes the system call onRebind, not onBind, when clients bind again.
        return true
    }

    inner class LocalBinder : Binder() {
        fun getService(): LocationUpdatesService = this@LocationUpdatesService
    }
}
