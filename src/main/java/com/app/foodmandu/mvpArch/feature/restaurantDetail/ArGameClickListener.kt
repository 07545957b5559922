/*
 * Handles the AR game click by passing the activity's stored user coordinates to the presenter in
 * an ArGameResultViewAction.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.listener.OnClickListener

internal class ArGameClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        // The flag is set before dispatch, so a second click is ignored while it stays true.
        if (!activity.isResumeHandled) {
            activity.isResumeHandled = true
            val presenter = activity.presenter
            if (presenter != null) {
                val lat = activity.userLatitude
                val lng = activity.userLongitude
                presenter.ifViewAttached(ArGameResultViewAction(presenter, lat, lng))
            }
        }
    }
}
