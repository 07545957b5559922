/*
 * Gives a second entry point to the activity's launchMenuSearch and behaves the same as
 * MenuSearchClickListener.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class SecondMenuSearchClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.launchMenuSearch()
    }
}
