/*
 * Gives a second entry point to the activity's toggleInfoPanel and behaves the same as
 * InfoPanelClickListener.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class SecondInfoPanelClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.toggleInfoPanel()
    }
}
