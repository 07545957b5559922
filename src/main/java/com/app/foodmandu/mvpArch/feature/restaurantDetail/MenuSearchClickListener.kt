/*
 * Forwards a click to the activity's launchMenuSearch, as SecondMenuSearchClickListener also does.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class MenuSearchClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.launchMenuSearch()
    }
}
