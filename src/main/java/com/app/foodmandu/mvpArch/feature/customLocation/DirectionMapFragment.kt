/*
 * Lets the user pick a delivery point on a Google map and hands that point, with its address text,
 * back to whoever opened the picker. onCreate and onViewCreated seed userLocation from the
 * arguments or saved prefs, add the map and the place-autocomplete widget, build the location
 * client and ask the presenter for cities. Once the map is ready, checkGpsPermission either checks
 * the device location settings or sets locationDenied. showUserLocation then centres the camera on
 * the known location, a saved address or a default point. Autocomplete picks, city taps and
 * presenter replies (showAddress, showCityList) all update the shared latitude, longitude and
 * selectedLatLng that confirmLocation finally sends back.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.RemoteException
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.app.foodmandu.R
import com.app.foodmandu.databinding.FragmentDirectionMapBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.permission.GPSRelatedPermission
import com.app.foodmandu.model.SavedAddressId
import com.app.foodmandu.model.event.UserLocationData
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.model.response.GetAddressResponse
import com.app.foodmandu.model.response.GetCityResponse
import com.app.foodmandu.mvpArch.feature.base.MasterFragmentNew
import com.app.foodmandu.mvpArch.feature.shared.adapter.cityList.CityListAdapter
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.hideView
import com.app.foodmandu.util.extensions.showView
import com.app.foodmandu.util.extensions.subscribeClick
import com.app.foodmandu.util.prefs.Prefs
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.RuntimeRemoteException
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.google.android.material.appbar.AppBarLayout
import java.util.Locale

/**
 * One class takes all the roles: the presenter's view, the autocomplete listener, the location
 * client callbacks and the map-ready callback.
 */
class DirectionMapFragment : MasterFragmentNew<DirectionMapView, DirectionMapPresenter>(),
    DirectionMapView,
    PlaceSelectionListener, GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    OnMapReadyCallback {

    /**
     * Starting location; it comes from the fragment arguments or, when those lack it, from the
     * saved current address.
     */
    var userLocation: UserLocationData? = null
    var googleMap: GoogleMap? = null
    var mapFragment: SupportMapFragment? = null
    var googleApiClient: GoogleApiClient? = null
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    /**
     * Point the camera is centred on; moveCamera leaves the camera where it is while this is null.
     */
    var selectedLatLng: LatLng? = null
    /**
     * A single Message instance that showAddress refills and dispatches on every reply.
     */
    val message = Message()
    /**
     * Once set, showUserLocation falls back to useSavedAddress instead of showing the waiting
     * text.
     */
    var locationDenied = false
    val cityList: ArrayList<GetCityResponse> = ArrayList()
    var binding: FragmentDirectionMapBinding? = null

    @SuppressLint("HandlerLeak")
    val addressHandler = object : Handler(Looper.getMainLooper()) {
        // Reads only msg.obj; the what codes set in showAddress are not checked here.
        override fun handleMessage(msg: Message) {
            if (activity != null) {
                if (binding?.tvAddress != null) {
                    // dispatchMessage runs this on the caller's thread, so the text update is
                    // pushed to the UI thread.
                    activity?.runOnUiThread {
                        binding?.tvAddress?.text = msg.obj as? String
                    }
                }
            }
        }
    }


    companion object {
        /**
         * Both codes are 1 but never collide, because one returns through
         * onRequestPermissionsResult and the other through onActivityResult.
         */
        const val PERMISSION_LOCATION = 1
        const val REQUEST_CHECK_SETTINGS = 1
        /**
         * Fallback coordinates used when there is no user location or usable saved address.
         */
        const val DEFAULT_LATITUDE = 27.707823
        const val DEFAULT_LONGITUDE = 85.315407

        /** Camera moves since the picker last settled; DirectionMapCameraListener resets it. */
        @JvmField
        var mCameraCount = 0
    }


    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.clear()
        try {
            googleMap?.uiSettings?.isZoomControlsEnabled = false
        } catch (e: RemoteException) {
            // Wraps the checked RemoteException in an unchecked one so it surfaces as a runtime
            // failure.
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap?.uiSettings?.isCompassEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap?.uiSettings?.isMyLocationButtonEnabled = true
        try {
            googleMap?.uiSettings?.isIndoorLevelPickerEnabled = true
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap?.uiSettings?.isScrollGesturesEnabled = true
        try {
            googleMap?.uiSettings?.isMapToolbarEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        googleMap?.uiSettings?.setAllGesturesEnabled(true)
        try {
            googleMap?.uiSettings?.isTiltGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        try {
            googleMap?.uiSettings?.isRotateGesturesEnabled = false
        } catch (e: RemoteException) {
            throw RuntimeRemoteException(e)
        }
        // Permission handling starts only now, so the my-location layer is switched on for a map
        // that already exists.
        checkGpsPermission()
    }

    /**
     * Presenter callback for reverse geocoding. A null reply puts the fixed text "Waiting for
     * Location" in tvAddress; otherwise it shows response.address.
     */
    override fun showAddress(response: GetAddressResponse?) {
        Util.hideProgress()


        if (response == null) {
            message.what = 3
            message.obj = "Waiting for Location"

        } else {
            message.obj = response.address
            message.what = 2
        }
        addressHandler.dispatchMessage(message)
    }


    /**
     * With permission, it checks the device location settings and turns on the my-location layer.
     * Without it, showUserLocation uses the saved or default point.
     */
    fun checkGpsPermission() {
        if (GPSRelatedPermission.getInstance(context).hasLocationPermission()) {
            requestLocationSettings()
            googleMap?.isMyLocationEnabled = true
        } else {
            locationDenied = true
            showUserLocation()
        }
    }

    fun showUserLocation() {

        if (userLocation != null) {
            // A location at exactly 0.0, 0.0 counts as missing; for example UserLocationData(addr,
            // 0.0, 0.0) goes to the fallback branches.
            if (userLocation?.latitude != 0.0 || userLocation?.longitude != 0.0) {
                latitude = userLocation?.latitude ?: 0.0
                longitude = userLocation?.longitude ?: 0.0
                val address = userLocation?.userAddress
                if (binding?.tvAddress != null) {
                    binding?.tvAddress?.setText(address)
                }
                selectedLatLng = LatLng(latitude, longitude)
                moveCamera(false)
            } else if (locationDenied) {
                useSavedAddress()
            } else {
                showWaitingMessage()
            }
        } else {
            if (locationDenied) {
                useSavedAddress()
            } else {
                showWaitingMessage()
            }
        }
    }

    /**
     * The camera move is posted 100 ms later on the main looper. It only re-applies
     * selectedLatLng, if one is set, and resets the camera listener.
     */
    fun showWaitingMessage() {
        val address = getString(R.string.label_waiting_for_location)
        if (binding?.tvAddress != null) {
            binding?.tvAddress?.setText(address)
        }
        Handler(Looper.getMainLooper()).postDelayed(
            { moveCamera(false) },
            100
        )
    }

    /**
     * Centres at zoom 18 and replaces any earlier camera listener. Only a true argument, as from
     * onPlaceSelected, makes later camera moves ask the presenter for the address; any later false
     * call stops that.
     */
    fun moveCamera(isAddressSelected: Boolean) {
        if (selectedLatLng != null) {
            val cameraUpdate =
                CameraUpdateFactory.newLatLngZoom(selectedLatLng ?: LatLng(DEFAULT_LATITUDE, DEFAULT_LONGITUDE), 18f)
            googleMap?.moveCamera(cameraUpdate)
        }
        googleMap?.setOnCameraChangeListener {
            if (isAddressSelected) {
                presenter.getAddressFromLatLng(it.target)
            }
        }
    }

    /**
     * An empty reply only hides the list and leaves the old entries in cityList.
     */
    override fun showCityList(getCityListResponse: List<GetCityResponse>) {
        if (getCityListResponse.isEmpty()) {
            hideView(binding?.rvCityList)
        } else {
            showView(binding?.rvCityList)
            // The list is refilled in place because this same object was passed to the adapter's
            // constructor in onViewCreated.
            cityList.clear()
            cityList.addAll(getCityListResponse)
            userLocation?.let {
                for (city in cityList) {
                    // Each city sets its own selection flag by comparing itself with the starting
                    // location.
                    city.updateSelection(it)
                }
                binding?.rvCityList?.adapter?.notifyDataSetChanged()
            }
            binding?.rvCityList?.adapter?.notifyDataSetChanged()
        }
    }


    /**
     * Uses the saved address's coordinates unless none is saved, its latitude is below 1 (e.g.
     * 0.0) or its addressId is 1; in those cases the default point is used.
     */
    fun useSavedAddress() {
        val savedAddressId = SavedAddressId.getAll()
        if (savedAddressId == null || savedAddressId.locationLat < 1) {
            latitude = DEFAULT_LATITUDE
            longitude = DEFAULT_LONGITUDE
        } else {
            if (savedAddressId.addressId == 1) {
                latitude = DEFAULT_LATITUDE
                longitude = DEFAULT_LONGITUDE
            } else {
                // The saved longitude field is named locationLang.
                longitude = savedAddressId.locationLang
                latitude = savedAddressId.locationLat
            }
        }
        val address = getString(R.string.label_waiting_for_location)
        if (binding?.tvAddress != null) {
            binding?.tvAddress?.setText(address)
        }
        selectedLatLng = LatLng(latitude, longitude)
        moveCamera(false)
    }


    /**
     * REQUEST_CHECK_SETTINGS results come from the settings dialog started in
     * requestLocationSettings. A cancel sets locationDenied, so showUserLocation can fall back to
     * the saved address.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CHECK_SETTINGS -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        showUserLocation()

                    }
                    Activity.RESULT_CANCELED -> {
                        locationDenied = true
                        showUserLocation()
                    }
                }
            }
        }
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Key shared with the caller that opens the picker; an absent key leaves userLocation
            // null, and onViewCreated then tries prefs.
            userLocation = arguments?.getSerializable("intent_user_location_data") as UserLocationData?
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own inflater and not attached to the container.
        binding = FragmentDirectionMapBinding.inflate(layoutInflater)
        return binding?.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the connect in onStart.
        googleApiClient?.disconnect()
        getString(R.string.label_waiting_for_location)
    }

    override fun onError(status: Status) {
    }

    override fun onPlaceSelected(place: Place) {
        val location: String? = place.latLng?.toString()
        // LatLng.toString() gives text like "lat/lng: (27.7,85.3)". Removing every character
        // except digits, dots, commas and minus signs leaves "27.7,85.3", which splits into the
        // two numbers.
        val latLng: Array<String> = (location ?: "").replace("[^0-9.,-]".toRegex(), "").split(",").toTypedArray()
        latitude = latLng[0].toDouble()
        longitude = latLng[1].toDouble()
        place.address
        selectedLatLng = LatLng(latitude, longitude)
        // True here makes later camera moves reverse-geocode the address.
        moveCamera(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_LOCATION -> {
                // Both of the first two results must be granted. Otherwise locationDenied is set,
                // so a successful settings check still ends in useSavedAddress.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    checkGpsPermission()
                } else {
                    locationDenied = true
                    requestLocationSettings()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        this.logAnalyticsEvent("User Location")
        // The host activity's secondary icon is hidden only when it is a BaseMvpActivity.
        if(activity is BaseMvpActivity<*, *>) {
            (activity as BaseMvpActivity<*, *>?)?.hideSecondaryIcon()
        }
    }
    override fun onStart() {
        super.onStart()
        // The client is built in onViewCreated, which runs before onStart, so it exists by the
        // first start.
        googleApiClient?.connect()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Util.hideProgress()
        if (userLocation == null) {
            val prefs = Prefs.getUserAddress("prefs_user_current_address")
            if (prefs?.address1 != null && prefs.locationLat != null && prefs.locationLng != null) {
                // All three saved strings must be non-null and non-empty, or userLocation stays
                // null.
                if (prefs.address1!!.isNotEmpty() && prefs.locationLat!!.isNotEmpty() && prefs.locationLng!!.isNotEmpty()) {
                    userLocation = UserLocationData(
                        prefs.address1,
                        prefs.locationLat!!.toDouble(),
                        prefs.locationLng!!.toDouble()
                    )
                }
            }
        }

        if (!Places.isInitialized()) {
            // The Places SDK is initialised once per process, with the maps key and a US locale.
            Places.initialize(activity?.applicationContext!!, getString(R.string.maps_api_key), Locale.US)
        }
        mapFragment = SupportMapFragment()
        var transaction = childFragmentManager.beginTransaction()
        transaction.add(R.id.map, mapFragment!!)
        transaction.commitAllowingStateLoss()
        if (activity != null) {
            val autocompleteFragment = childFragmentManager.findFragmentById(R.id.place_autocomplete_fragment) as AutocompleteSupportFragment?
            autocompleteFragment?.setOnPlaceSelectedListener(this)
            // Only the ID, name and coordinates are requested, so onPlaceSelected can rely on
            // latLng but not on other Place fields.
            autocompleteFragment?.setPlaceFields(listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG))
        }
        //----Google services connection-----
        synchronized(this) {
            googleApiClient = GoogleApiClient.Builder(requireContext())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        }
        val appBarLayout: AppBarLayout? = activity?.findViewById(R.id.header_layout)
        appBarLayout?.setExpanded(false)
        // onMapReady runs later, once the map loads, and starts the permission flow.
        mapFragment?.getMapAsync(this)
        val cityListAdapter = CityListAdapter(cityList, { lat: Double?, lng: Double? ->
            latitude = lat ?: 0.0
            longitude = lng ?: 0.0
            selectedLatLng = LatLng(latitude, longitude)
            moveCamera(false)
        }, { adapterPosition: Int ->
            for (city in cityList) {
                if (city.isSelected == true) {
                    city.isSelected = false
                }
            }
            cityList[adapterPosition].isSelected = true
            binding?.rvCityList?.adapter?.notifyDataSetChanged()
        })
        binding?.rvCityList?.adapter = cityListAdapter
        binding?.btnCurrentLocation.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                Util.showProgress(activity, "")
                val address = getString(R.string.label_waiting_for_location)
                if (binding?.tvAddress != null) {
                    binding?.tvAddress?.setText(address)
                }
                // The permission check is queued on the main looper and runs after the waiting
                // text has been set.
                addressHandler.post { checkGpsPermission() }
            }
        })
        binding?.btnConfirmLocation.subscribeClick(object : OnClickListener {
            override fun onClicked() {
                confirmLocation()
            }
        })
        Prefs.remove("prefs_Latitude")
        Prefs.remove("prefs_Longitude")
        Prefs.getPreferences().edit().clear()
        // The reply arrives in showCityList.
        presenter.getCityList()
    }


    /**
     * Hands the picked point back: to the form that opened the picker, or else as the activity's
     * result.
     */
    fun confirmLocation() {
        // In this class, latitude and longitude are set only by showUserLocation, useSavedAddress,
        // onPlaceSelected and city taps. Camera moves change only the address text through
        // showAddress.
        val data = Intent().putExtra("intent_back_user_address", UserLocationData(binding?.tvAddress?.text?.toString(), latitude, longitude))
        val target = targetFragment
        if (target != null) {
            // This fragment is popped first, then the result is passed straight to the target's
            // onActivityResult.
            parentFragmentManager.popBackStack()
            target.onActivityResult(targetRequestCode, Activity.RESULT_OK, data)
        } else {
            activity?.setResult(Activity.RESULT_OK, data)
            activity?.finish()
        }
    }

    override fun onConnected(bundle: Bundle?) {
    }


    /**
     * Asks for high-accuracy location, and setAlwaysShow(true) forces the enable-location dialog
     * to appear. If googleApiClient is null, nothing happens. Status codes other than SUCCESS and
     * RESOLUTION_REQUIRED are not handled, so the map is left as it is.
     */
    fun requestLocationSettings() {
        val locationRequest = LocationRequest.create().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }
        val builder = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .setAlwaysShow(true)
        val result =
            googleApiClient?.let { LocationServices.SettingsApi.checkLocationSettings(it, builder.build()) }
        result?.setResultCallback { locationSettingsResult: LocationSettingsResult ->
            val status: Status = locationSettingsResult.status
            when (status.statusCode) {
                LocationSettingsStatusCodes.SUCCESS -> {
                    showUserLocation()
                }
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> {
                    try {
                        // Opens the system dialog to turn location on, with REQUEST_CHECK_SETTINGS
                        // as the request code.
                        status.startResolutionForResult(requireActivity(), REQUEST_CHECK_SETTINGS)
                    } catch (e: IntentSender.SendIntentException) {
                        e.message
                    }
                }
            }
        }
    }

    override fun onConnectionSuspended(pCause: Int) {}
    override fun onConnectionFailed(pResult: ConnectionResult) {}

    override fun createPresenter(): DirectionMapPresenter {
        return DirectionMapPresenter()
    }
}
