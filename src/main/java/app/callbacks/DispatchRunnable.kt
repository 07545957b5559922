/*
 * Runs one deferred UI action per post against a target whose class depends on an integer type.
 * The actions are: a tracking map's offline-rider marker, the end of a LoginFragment's flow, a
 * cart dialog's window, a session retry for an HTTP handler, an EditText's keyboard, or a shake
 * screen's sound. The caller must pair each type with a matching target, since nothing checks this
 * before the cast. The map case keeps state on MapActivity across posts through offlineMarker and
 * isRiderOffline, so repeated posts add at most one marker until it is removed. Nothing is
 * returned, and every effect lands on the target or on shared singletons such as EventBus and
 * Firebase.
 */
package app.callbacks

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ShowSoftInputRunnable
import androidx.fragment.app.FragmentTransaction
import app.message.handler.FragmentMessageCallback
import com.app.foodmandu.R
import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.bottomNav.MainActivity
import com.app.foodmandu.feature.offersOnShake.OffersOnDeviceShakeActivity
import com.app.foodmandu.model.event.LoginEvent
import com.app.foodmandu.mvpArch.feature.account.AccountFragment
import com.app.foodmandu.mvpArch.feature.deliveryBoyTracking.MapActivity
import com.app.foodmandu.mvpArch.feature.login.fragment.LoginFragment
import com.app.foodmandu.mvpArch.feature.login.fragment.PushRegistrationListener
import com.app.foodmandu.mvpArch.feature.shared.helper.RiderOfflineInfoAdapter
import com.app.foodmandu.mvpArch.feature.shoppingCartDialog.ShoppingCartDialogFragment
import com.app.foodmandu.network.FoodManduRestClient
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.moreConstants.Constants
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import org.greenrobot.eventbus.EventBus

/**
 * Runnable that performs one of several posted actions on [target], selected by [type].
 */
class DispatchRunnable(
    val target: Any?,
    val type: Int
) : Runnable {
    /**
     * Each type casts target to a different class, so a type paired with the wrong target throws
     * ClassCastException. Any type not listed falls to the else branch and expects an
     * OffersOnDeviceShakeActivity.
     */
    override fun run() {
        when (type) {
            3 -> {
                val mapActivity = target as MapActivity
                // When Constants.enabled is false, the rider is marked offline and a marker is
                // placed. When it is true, only a marker that is shown gets removed.
                if (!Constants.enabled) {
                    if (mapActivity.isRiderOffline == false) {
                        mapActivity.isRiderOffline = true
                    }
                    // Fall back to a point next to the vendor when no rider position is known
                    var latitude = Constants.cachedLatitude
                    // Each coordinate falls back on its own, so a cached latitude can pair with a
                    // vendor-based longitude. For example, vendorLat 27.7 gives 27.7001, and with
                    // no order the value is 0.0.
                    if (latitude == null) {
                        val order = mapActivity.orderHistory
                        latitude = if (order != null) order.vendorLat + 0.0001 else 0.0
                    }
                    var longitude = Constants.cachedLongitude
                    if (longitude == null) {
                        val order = mapActivity.orderHistory
                        longitude = if (order != null) order.vendorLng + 0.0001 else 0.0
                    }
                    // Only one marker is made. While offlineMarker is set, later posts on this
                    // path change nothing, including the camera.
                    if (mapActivity.offlineMarker == null) {
                        val googleMap = mapActivity.googleMap
                        if (googleMap != null) {
                            val adapter = RiderOfflineInfoAdapter()
                            val view = mapActivity.layoutInflater.inflate(R.layout.layout_rider_offline_info, null)
                            adapter.infoWindowView = view
                            // The adapter is set on the whole map, so it serves every marker's
                            // info window, not just this one.
                            googleMap.setInfoWindowAdapter(adapter)
                            val options = MarkerOptions()
                                .icon(BitmapDescriptorFactory.fromBitmap(mapActivity.getBitmapFromDrawable(R.drawable.ic_rider_offline)))
                                .title(mapActivity.getString(R.string.rider_offline))
                            var marker: Marker? = null
                            // The map is read and checked again before the marker is added. If it
                            // is null here, no marker is stored and the safe calls below do
                            // nothing.
                            val currentMap = mapActivity.googleMap
                            if (currentMap != null) {
                                options.position(LatLng(latitude, longitude))
                                marker = currentMap.addMarker(options)
                            }
                            // Stored even when null, so a later post will try again.
                            mapActivity.offlineMarker = marker
                            marker?.showInfoWindow()
                            mapActivity.googleMap?.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), mapActivity.zoomLevel)
                            )
                        }
                    }
                } else {
                    val marker = mapActivity.offlineMarker
                    // The marker is removed and cleared only while it is shown; otherwise it is
                    // kept for a later post.
                    if (marker != null && marker.isVisible) {
                        mapActivity.offlineMarker?.remove()
                        mapActivity.offlineMarker = null
                    }
                }
            }
            4 -> {
                val fragment = target as LoginFragment
                Util.hideProgress()
                if (fragment.activity != null) {
                    // Inside MainActivity the account screen replaces the container content and
                    // goes on the back stack, so Back returns to the previous fragment. Any other
                    // host activity is closed.
                    if (fragment.activity is MainActivity) {
                        val context = fragment.context as AppCompatActivity?
                        val accountFragment = AccountFragment()
                        if (context != null) {
                            val transaction = context.supportFragmentManager.beginTransaction()
                            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                            transaction.addToBackStack("AccountFragment")
                            transaction.replace(R.id.fragmentContainer, accountFragment, "AccountFragment")
                            transaction.commit()
                        }
                    } else {
                        fragment.activity?.finish()
                    }
                }
                // Push registration and the LoginEvent run after the navigation branch, even when
                // the fragment has no activity.
                FirebaseInstanceId.getInstance(FirebaseApp.getInstance()).instanceId
                    .addOnCompleteListener(PushRegistrationListener(fragment))
                EventBus.getDefault().post(LoginEvent())
            }
            5 -> {
                val fragment = target as ShoppingCartDialogFragment
                val context = fragment.context
                // Only an Activity context has a window, so with any other context nothing is
                // cleared.
                val activity = if (context is Activity) context else null
                // Make the window touchable again
                activity?.window?.clearFlags(16)
            }
            7 -> {
                // Retries the match list request once the session is valid again.
                val handler = target as AsyncHttpResponseHandler
                // The handler is wrapped with the same code 7 as this case.
                FoodManduRestClient.ensureLoggedIn(FragmentMessageCallback(handler, 7))
            }
            12 -> {
                val editText = target as EditText
                editText.requestFocus()
                // The keyboard request is posted to the view's queue, so it runs on a later pass
                // after focus has been requested.
                editText.post(ShowSoftInputRunnable(editText, 2))
            }
            else -> {
                val activity = target as OffersOnDeviceShakeActivity
                // With a null mediaPlayer nothing plays and nothing fails.
                activity.mediaPlayer?.start()
            }
        }
    }
}
