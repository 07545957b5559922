/*
 * On click, sets the shared sessionExpired flag and, only when the network is available, opens
 * store search with the vendor id as the restaurant name.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.base.BaseMvpActivity
import com.app.foodmandu.model.listener.OnClickListener
import com.app.foodmandu.util.Util
import com.app.foodmandu.util.routes.Routes

class CollapsedStoreSearchClickListener(private val activity: StoreDetailRevampActivity) : OnClickListener {
    override fun onClicked() {
        // This is set before the network check, so it changes even when the device is offline.
        BaseMvpActivity.sessionExpired = true
        if (Util.isNetworkAvailable(activity)) Routes.openStoreSearch(
            activity,
            restaurantName = activity.vendorId,
            data = null
        )
    }
}
