/*
 * Does map location work for DirectionMapFragment on whatever thread runs it. Mode 0 cancels a
 * geocoder call that is still running. If both fragment coordinates are nonzero, it then hands an
 * AddressLoadAction to the presenter. Other modes probe a new GPSTracker. When the tracker is
 * tracking and reports a nonzero latitude, the fix is copied into the fragment and the camera
 * moves; a zero latitude shows the waiting message instead.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Message
import com.app.foodmandu.feature.permission.GPSRelatedPermission
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.GPSTracker
import com.app.foodmandu.util.Util
import com.google.android.gms.maps.model.LatLng
import retrofit2.Call
import java.io.IOException

// Mode 0 looks up the address of the fragment's coordinates; any other mode reads the device location.
class FragmentRunnable(
    val fragment: DirectionMapFragment,
    val mode: Int
 ) : Runnable {
    

    override fun run() {
        when (mode) {
            0 -> {
                // Drop a geocoder request that is still running
                val map = FoodManduRestClient.apiClient.inProgress
                // The key is removed after cancelling so the map no longer holds a cancelled call.
                if (map["GEOCODER"] != null) {
                    val call = map["GEOCODER"] as Call<*>
                    call.cancel()
                    map.remove("GEOCODER")
                }
                var latitude: Double = fragment.latitude
                // Exactly 0.0 in either coordinate counts as unset: latitude 27.7 with longitude
                // 0.0 only hides the progress and sends no request.
                if (latitude == 0.0 || fragment.longitude == 0.0) {
                    Util.hideProgress()
                } else {
                    try {
                        val presenter = fragment.presenter as DirectionMapPresenter
                        presenter.ifViewAttached(
                            AddressLoadAction(
                                presenter,
                                latitude.toString(),
                                fragment.longitude.toString()
                            )
                        )
                    } catch (e: IOException) {
                        // On IOException the progress is hidden and the fragment's message, with
                        // what set to 3, goes through dispatchMessage, which runs the handler on
                        // this thread at once rather than queueing it.
                        e.printStackTrace()
                        Util.hideProgress()
                        val msg: Message = fragment.message
                        msg.what = 3
                        fragment.addressHandler.dispatchMessage(msg)
                        msg.obj = "Waiting for Location"
                    }
                }
            }

            else -> {
                val context: Context? = fragment.context
                val observer: GPSTracker = GPSTracker()
                // The flags start false, so if the probe below throws, isTracking stays false and
                // the tracking block is skipped.
                observer.isGpsEnabled = false
                observer.isNetworkEnabled = false
                observer.isTracking = false
                try {
                    // A null context throws here and lands in the catch, as does a null location
                    // manager on the next line.
                    val service: Any? = context!!.getSystemService(Context.LOCATION_SERVICE)
                    observer.locationManager = service as LocationManager?
                    val gpsEnabled: Boolean = observer.locationManager!!.isProviderEnabled("gps")
                    observer.isGpsEnabled = gpsEnabled
                    val networkEnabled: Boolean = observer.locationManager!!.isProviderEnabled("network")
                    observer.isNetworkEnabled = networkEnabled
                    // The tracker updates only when at least one provider is on; the permission
                    // helper is fetched once and kept on the tracker.
                    if (observer.isGpsEnabled || networkEnabled) {
                        if (observer.permission == null) {
                            observer.permission = GPSRelatedPermission.getInstance(context)
                        }
                        observer.updateLocation()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (observer.isTracking) {
                    var location: Location? = observer.location
                    if (location != null) {
                        observer.latitude = location.latitude
                    }
                    // Latitude comes from the tracker's location when there is one and otherwise
                    // keeps the tracker's own value; exactly 0.0 is treated as no fix.
                    if (observer.latitude == 0.0) {
                        // Nothing reads this tracker again, so it stops listening here as well.
                        observer.locationManager?.removeUpdates(observer)
                        fragment.showWaitingMessage()
                    } else {
                        location = observer.location
                        if (location != null) {
                            observer.latitude = location.latitude
                        }
                        // Both coordinates fall back to the tracker's stored values when location
                        // is null, so the fragment gets a value either way.
                        fragment.latitude = observer.latitude
                        val lastLocation: Location? = observer.location
                        if (lastLocation != null) {
                            observer.longitude = lastLocation.longitude
                        }
                        fragment.longitude = observer.longitude
                        // Updates are stopped here only when the permission helper reports
                        // location permission.
                        if (observer.permission!!.hasLocationPermission()) {
                            val locationManager: LocationManager? = observer.locationManager
                            if (locationManager != null) {
                                locationManager.removeUpdates(observer)
                            }
                        }
                        // selectedLatLng is built only after both fragment coordinates are set, so
                        // the camera moves to the new fix.
                        fragment.selectedLatLng = LatLng(
                            fragment.latitude,
                            fragment.longitude
                        )
                        fragment.moveCamera(false)
                    }
                }
            }
        }
    }
}
