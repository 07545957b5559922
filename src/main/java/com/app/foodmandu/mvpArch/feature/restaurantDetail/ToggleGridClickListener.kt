/*
 * Asks the activity's viewPager to toggle between grid and list mode; a null viewPager makes the
 * click do nothing.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.listener.OnClickListener

internal class ToggleGridClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.viewPager?.toggleGridListMode()
    }
}
