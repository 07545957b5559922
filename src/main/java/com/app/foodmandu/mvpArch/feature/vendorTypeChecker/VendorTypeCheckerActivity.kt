/*
 * Routes a vendor id to either the store screen or the restaurant screen, decided by the fetched
 * vendor type. onCreate reads the launch extras, then gets the last known location if permission
 * is granted, and then runs RestaurantDetailsViewAction through the presenter. That action calls
 * back into openVendorDetail, which forwards the extras to the chosen screen and finishes this
 * activity. If no vendor comes back, it shows an alert instead and closes once the alert is
 * dismissed.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.enableEdgeToEdge
import androidx.core.app.ActivityOptionsCompat
import com.app.foodmandu.databinding.ActivityVendorTypeCheckerBinding
import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.listener.FinishListener
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailActivityK
import com.app.foodmandu.mvpArch.feature.storeDetail.StoreDetailRevampActivity
import com.app.foodmandu.util.PermissionUtil
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.extensions.applyInsets
import com.google.android.gms.location.LocationServices

class VendorTypeCheckerActivity :BaseMvpActivity<VendorTypeCheckerView, VendorTypeCheckerPresenter>(), VendorTypeCheckerView {
    private var binding :ActivityVendorTypeCheckerBinding? = null
    private var vendorId: String? = null
    /**
     * Both coordinates stay 0.0 when permission is missing or the last location is null, and these
     * are the values sent to the repository.
     */
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    private var foodId: Long = 0
    private var menuCategoryId: Long = 0
    private var isFromSearch: Boolean? = false
    companion object {
        const val defaultValue = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVendorTypeCheckerBinding.inflate(layoutInflater)
        enableEdgeToEdge()
        setContentView(binding?.root)
        binding?.root?.let { it.applyInsets() }
        // These extras are held only to be forwarded unchanged to the next screen in
        // openVendorDetail.
        vendorId = intent.getStringExtra("vendorId")
        foodId = intent.getLongExtra("foodId", 0)
        menuCategoryId = intent.getLongExtra("menuCategoryId", 0)
        intent.getIntExtra("position", -1)
        isFromSearch = intent.getBooleanExtra("isFromSearch", false)
        // Loads the vendor details once the location lookup has finished
        val router = object : FinishListener {
            override fun onFinish() {
                presenter.ifViewAttached(
                    RestaurantDetailsViewAction(presenter, vendorId, latitude, longitude)
                )
            }
        }

        val fusedLocationClient =
            LocationServices.getFusedLocationProviderClient(this)
        // With permission, the load waits for the asynchronous location task; without permission,
        // it starts at once with 0.0 coordinates.
        if (PermissionUtil.hasLocationPermission(this)) {
            fusedLocationClient.lastLocation
                .addOnSuccessListener(this) { location ->
                    if (location != null) {
                        latitude = location.latitude
                        longitude = location.longitude
                    }
                    // Runs only when the location task succeeds; the vendor load starts from here
                    // or from the failure listener below.
                    router.onFinish()
                }
                .addOnFailureListener(this) {
                    router.onFinish()
                }
        }
        else
        {

            latitude = 0.0
            longitude = 0.0

            presenter.ifViewAttached(
                RestaurantDetailsViewAction(presenter, vendorId, latitude, longitude)
            )
        }
    }

    override fun createPresenter(): VendorTypeCheckerPresenter {
        return VendorTypeCheckerPresenter()
    }

    override fun openVendorDetail(vendorData: VendorDetailDto?, errorMessage: String?) {
        sessionExpired = true
        if (vendorData != null) {
            val isStore: Boolean
            // The match is exact, so any other vendorType value, including null, opens the
            // restaurant screen.
            isStore = vendorData.vendorType == "STORE"
            val intent = when {
                isStore -> {
                    Log.e("NearByRestaurantFragment", "this is storeeee  vendorId")

                    Intent(this, StoreDetailRevampActivity::class.java)
                }
                else -> {
                    Log.e("NearByRestaurantFragment", "this is restrudent  vendorId")

                    Intent(this, RestaurantDetailActivityK::class.java)
                }
            }
            intent.putExtra("vendorId", vendorId)
            // Only the restaurant screen receives the fetched details; the store screen gets just
            // the vendor id and the other extras.
            if (!isStore) {
                intent.putExtra("vendorData", vendorData)
            }
            intent.putExtra("foodId", foodId)
            intent.putExtra("menuCategoryId", menuCategoryId)
            // Stores always receive true here, while restaurants receive the value read from the
            // launching intent.
            intent.putExtra("isFromSearch", if (isStore) true else isFromSearch)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            this.startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
            // Finishing after the launch takes this checker screen out of the back stack.
            finish()
        } else {
            // With no vendor data, the alert shows the given message and closing it finishes the
            // activity.
            Util.showAlert(this, errorMessage) { finish(); false }
        }
    }
}
