/*
 * Forwards a click to the activity's toggleInfoPanel, as SecondInfoPanelClickListener also does.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class InfoPanelClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.toggleInfoPanel()
    }
}
