/*
 * Click listener that sets the shared sessionExpired flag and, when the network is available,
 * routes to store search for the activity's vendor.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

/**
 * Opens the store search for the current vendor.
 * */
class StoreSearchClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        BaseMvpActivity.sessionExpired = true
        // Offline taps are dropped silently, and vendorId goes in as restaurantName with no extra
        // data.
        if (Util.isNetworkAvailable(activity)) Routes.openStoreSearch(
            activity,
            restaurantName = activity.vendorId,
            data = null
        )
    }
}
