package com.app.foodmandu.mvpArch.feature.deliveryBoyTracking

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callbacks.DispatchRunnable
import com.app.foodmandu.GodFatherActivity
import com.app.foodmandu.R
import com.app.foodmandu.model.OrderHistory
import com.app.foodmandu.mvpArch.feature.shared.listeners.OrderStatusEvent
import com.app.foodmandu.mvpArch.feature.shared.listeners.RiderEvent
import com.app.foodmandu.util.moreConstants.Constants
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Tracks the rider of an order (extras "deliveryBoyID", "orderID", "order_history"): binds
 * LocationUpdatesService, which follows the rider socket and polls the order, and shows the rider's
 * position, whether the rider is online and the order's completion. The map itself is a plain
 * stand-in view here, so [googleMap] stays null and the marker code is skipped.
 */
class MapActivity : GodFatherActivity() {

    var googleMap: GoogleMap? = null
    var orderHistory: OrderHistory? = null
    var trackedMarker: Marker? = null
    var offlineMarker: Marker? = null
    var isRiderOffline: Boolean? = null
    val zoomLevel = 16f

    private val handler = Handler(Looper.getMainLooper())
    private var locationService: LocationUpdatesService? = null
    private var riderState: TextView? = null
    private var riderPosition: TextView? = null
    private var orderState: TextView? = null

    /** Rider positions broadcast by the service ("lat", "lng"). */
    private val positionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val position = LatLng(intent.getDoubleExtra("lat", 0.0), intent.getDoubleExtra("lng", 0.0))
            riderPosition?.text = getString(R.string.tracking_rider_at, position.latitude, position.longitude)
            trackedMarker?.position = position
        }
    }

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            locationService = (service as LocationUpdatesService.LocalBinder).getService()
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            locationService = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rider_tracking)
        supportActionBar?.hide()
        riderState = findViewById(R.id.tracking_rider_state)
        riderPosition = findViewById(R.id.tracking_rider_position)
        orderState = findViewById(R.id.tracking_order_status)
        findViewById<android.view.View>(R.id.tracking_back).setOnClickListener { finish() }
        orderHistory = intent.getSerializableExtra("order_history") as OrderHistory?
        LocalBroadcastManager.getInstance(this).registerReceiver(positionReceiver, IntentFilter("GPSLocationUpdates"))
        EventBus.getDefault().register(this)
        val service = Intent(this, LocationUpdatesService::class.java)
            .putExtra("deliveryBoyID", intent.getIntExtra("deliveryBoyID", 0))
            .putExtra("orderID", intent.getStringExtra("orderID"))
        bindService(service, connection, Context.BIND_AUTO_CREATE)
    }

    /** The rider went online or offline: the state line changes and the offline marker follows. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RiderEvent) {
        riderState?.text = getString(if (Constants.enabled) R.string.tracking_rider_online else R.string.rider_offline)
        handler.post(DispatchRunnable(this, 3))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderStatusEvent) {
        if (event.status == "Complete") orderState?.text = getString(R.string.tracking_order_complete)
    }

    /** The drawable drawn into a bitmap at its own size, for map markers. */
    fun getBitmapFromDrawable(drawableId: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(this, drawableId)!!
        val width = drawable.intrinsicWidth.coerceAtLeast(1)
        val height = drawable.intrinsicHeight.coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(positionReceiver)
        // The service's socket and polls stop with the screen.
        locationService?.shutdown()
        unbindService(connection)
        super.onDestroy()
    }
}
