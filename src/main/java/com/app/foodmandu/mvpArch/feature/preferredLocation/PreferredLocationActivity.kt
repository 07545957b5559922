package com.app.foodmandu.mvpArch.feature.preferredLocation

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks.ClickDispatcher
import com.app.foodmandu.R
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.permission.GPSRelatedPermission
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.ServingRestaurant
import com.app.foodmandu.model.UserAddress
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.mvpArch.feature.customLocation.CustomLocationActivity
import com.app.foodmandu.mvpArch.feature.shared.adapter.LocationSelectionAdapter
import com.app.foodmandu.util.GPSTracker
import com.app.foodmandu.util.LocationPreference
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.onDebounceClick
import com.app.foodmandu.util.locationUtils.LocationUtils
import com.app.foodmandu.util.prefs.Prefs

/**
 * Asks where to deliver: the device's current location, a saved address or a point picked on the
 * map. A place is taken only when some restaurant serves it; it is then stored as the location
 * in use, the home layout for it is loaded, and the app goes on to where it was opened from.
 */
class PreferredLocationActivity : BaseMvpActivity<PreferredLocationView, PreferredLocationPresenter>(),
    PreferredLocationView, PreferenceChangeListener {

    /** Who opened the screen ("Splash", "Notification", "Restaurant List", ...). */
    var source: String? = null
    val addresses = ArrayList<UserAddress?>()
    private var chosenAddress: UserAddress? = null

    override fun createPresenter() = PreferredLocationPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preferred_location)
        source = intent.getStringExtra("intent_source")

        addresses.add(currentLocationAddress() ?: LocationUtils.createDefaultAddress(this))
        Util.getUserInfo()?.userAddresses?.let { addresses.addAll(it) }
        // Past five rows the list folds behind a MORE row at the fifth place.
        if (addresses.size > 5) addresses.add(4, UserAddress().apply { addressType = 2 })

        findViewById<RecyclerView>(R.id.rv_locations).apply {
            layoutManager = LinearLayoutManager(this@PreferredLocationActivity)
            adapter = LocationSelectionAdapter(this@PreferredLocationActivity, addresses, this@PreferredLocationActivity)
        }
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickDispatcher(this, 15))
        findViewById<android.view.View>(R.id.btn_choose_on_map).onDebounceClick {
            startActivityForResult(Intent(this, CustomLocationActivity::class.java), REQUEST_PICK_ON_MAP)
        }
    }

    /** The device's last fix as the current-location row, or null without a fix. */
    private fun currentLocationAddress(): UserAddress? {
        val tracker = GPSTracker()
        val manager = getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
        tracker.locationManager = manager
        tracker.isGpsEnabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        tracker.isNetworkEnabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
        tracker.permission = GPSRelatedPermission.getInstance(this)
        tracker.updateLocation()
        manager.removeUpdates(tracker)
        val location = tracker.location ?: return null
        LocationPreference.setCurrentLocation(location)
        return LocationUtils.resolveAddress(location.latitude, location.longitude, location, this)?.apply {
            addressTitle = getString(R.string.current_location)
            addressType = 1
        }
    }

    override fun onPreferenceChanged(position: Int, type: Int) {
        val address = addresses.getOrNull(position) ?: return
        checkServing(address)
    }

    /** Asks how many restaurants serve [address] before taking it. */
    private fun checkServing(address: UserAddress) {
        chosenAddress = address
        showLoading()
        presenter.ifViewAttached(PreferredLocationViewAction(presenter, address.locationLat, address.locationLng, 0))
    }

    override fun showServingRestaurant(servingRestaurant: ServingRestaurant) {
        hideProgress()
        val address = chosenAddress ?: return
        if ((servingRestaurant.servingRestaurantCount ?: 0) <= 0) {
            Util.showAlert(this, servingRestaurant.servingRestaurantText ?: getString(R.string.no_restaurant_here))
            return
        }
        LocationPreference.setAddress(address)
        LocationPreference.isLocationSet = true
        Prefs.put("prefs_user_last_address", address)
        Prefs.put("prefs_user_current_address", address)
        callApiAndNavigateToHome()
    }

    override fun hideProgressOnError() {
        hideProgress()
    }

    /** Loads and stores the home layout of the location now in use, then moves on. */
    fun callApiAndNavigateToHome() {
        showLoading()
        presenter.ifViewAttached(PreferredLocationViewAction(presenter, this, LocationClickCallback(this), 1))
    }

    /** From the start (or a notification) the main screen opens; any other caller gets the result. */
    fun navigateToHome() {
        if (source == null || source == "Splash" || source == "Notification") {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            setResult(RESULT_OK)
        }
        finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != REQUEST_PICK_ON_MAP || resultCode != RESULT_OK) return
        @Suppress("DEPRECATION")
        val picked = data?.getSerializableExtra("intent_back_user_address") as UserLocationData? ?: return
        checkServing(UserAddress().apply {
            address1 = picked.userAddress
            addressTitle = picked.userAddress
            locationLat = picked.latitude.toString()
            locationLng = picked.longitude.toString()
        })
    }

    companion object {
        private const val REQUEST_PICK_ON_MAP = 4011
    }
}
