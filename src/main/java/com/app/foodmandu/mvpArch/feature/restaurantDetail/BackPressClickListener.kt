/*
 * Routes a click to the activity's onBackPressed, the same action that BackButtonClickListener
 * performs.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class BackPressClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.onBackPressed()
    }
}
