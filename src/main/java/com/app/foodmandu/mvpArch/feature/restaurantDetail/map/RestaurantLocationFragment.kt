/*
 * Shows one restaurant's position on a Google map, in lite mode when the map fragment is newly
 * created. When its view is created, it reads the Restaurant from its arguments, reuses or adds a
 * child SupportMapFragment in the map container and asks it for the map. onMapReady then moves the
 * camera to the restaurant, clears the map, sets the map controls and adds a marker whose info
 * window shows the name and address. The restaurant field must be set before the map arrives, or
 * the map is only stored.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.app.foodmandu.R
import com.app.foodmandu.model.Restaurant
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.RuntimeRemoteException

class RestaurantLocationFragment : Fragment(), OnMapReadyCallback {

    private var mapFragment: SupportMapFragment? = null
    var googleMap: GoogleMap? = null
    var restaurant: Restaurant? = null
    /**
     * Cached in onAttach; the marker scaling in onMapReady reads it to get the display density.
     */
    private var context: Context? = null
    /**
     * Google Maps zoom level used for the single camera move in onMapReady.
     */
    private val zoomLevel: Float = 16F
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_restaurant_location, container, false)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Without the key, restaurant keeps its previous value, null on first creation, and
        // onMapReady then only stores the map.
        if (arguments?.containsKey("intent_restaurant_data") == true) {
            restaurant =
                arguments?.getSerializable("intent_restaurant_data") as Restaurant?
        }

        // These lite-mode options only reach a newly created map fragment; one already found by id
        // keeps the options it was created with.
        val options = GoogleMapOptions()
        options.liteMode(true)
        // Looking the child up by id first keeps the map fragment that the child fragment manager
        // restores after recreation, instead of adding a second one.
        mapFragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance(options)
            // Uses this fragment's child fragment manager, so the map fragment follows this
            // fragment's lifecycle and is reused when the view is created again.
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.map, mapFragment!!, null)
            transaction.commit()
        }
        // The map is delivered asynchronously to this fragment's onMapReady.
        mapFragment?.getMapAsync(this)

    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        restaurant?.let { res ->

            val latLong = LatLng(res.latitude, res.longitude)
            val update: CameraUpdate = CameraUpdateFactory.newLatLngZoom(latLong, zoomLevel)
            // A RemoteException from the camera move is wrapped in the Maps library's
            // RuntimeRemoteException and rethrown.
            this.googleMap?.let {
                try {
                    it.moveCamera(update)
                } catch (e: RemoteException) {
                    throw RuntimeRemoteException(e)
                }
            }

            this.googleMap?.apply {
                // Clearing before the marker is added leaves a single restaurant marker on the map
                // if onMapReady runs again.
                clear()

                /*uiSettings*/
                uiSettings?.apply {
                    // The map toolbar is hidden and the zoom buttons are shown; all gestures are
                    // enabled further below.
                    isMapToolbarEnabled = false
                    isZoomControlsEnabled = true
                    try {
                        isCompassEnabled
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    try {
                        isMyLocationButtonEnabled
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    try {
                        isRotateGesturesEnabled
                    } catch (e: RemoteException) {
                        throw RuntimeRemoteException(e)
                    }
                    setAllGesturesEnabled(true)
                }
            }

            //add marker
            googleMap.let { map ->
                val markerOptions = MarkerOptions()

                // This local shadows the cached field and falls back to requireContext, which
                // throws if the fragment is not attached.
                var context:Context = context ?: requireContext()
                val icon = ContextCompat.getDrawable(context, R.drawable.ic_marker_location)
                // A drawable that is not a BitmapDrawable, such as a vector, makes the cast null,
                // so no bitmap is made and the marker keeps the default icon.
                val locationMarkerDrawable = icon as? BitmapDrawable
                // For example, density 2.0 gives 65 x 93 pixels, and density 1.5 gives 48.75 and
                // 69.75, truncated to 48 x 69.
                val bitmap = locationMarkerDrawable?.bitmap?.let {
                    // the display density scales the marker to the screen
                    val widthDensity = this.context!!.resources.displayMetrics.density
                    val heightDensity = this.context!!.resources.displayMetrics.density
                    // The 32.5 x 46.5 size is multiplied by the density and truncated to whole
                    // pixels; false turns off bilinear filtering.
                    Bitmap.createScaledBitmap(
                        it,
                        (32.5f * widthDensity).toInt(),
                        (46.5f * heightDensity).toInt(),
                        false
                    )
                }
                val bitmapDescriptor = bitmap?.let { BitmapDescriptorFactory.fromBitmap(it) }


                bitmapDescriptor?.let { markerOptions.icon(it) }
                // Anchor (0, 1) pins the bottom-left corner of the icon to the restaurant
                // position.
                markerOptions.anchor(0.0f, 1f)
                markerOptions.position(LatLng(res.latitude, res.longitude))
                // The name becomes the info window title and address1 its snippet.
                markerOptions.title(res.name)
                markerOptions.snippet(res.address1)
                val markerAdded: Marker? = map.addMarker(markerOptions)
                // addMarker can return null, hence the safe call; showInfoWindow opens the info
                // window at once, without a tap.
                markerAdded?.showInfoWindow()
            }
        }

    }
}
