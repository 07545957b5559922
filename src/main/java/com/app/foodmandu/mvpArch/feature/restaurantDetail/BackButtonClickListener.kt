/*
 * Forwards a back-button click straight to the activity's onBackPressed and keeps no state of its
 * own.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class BackButtonClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.onBackPressed()
    }
}
