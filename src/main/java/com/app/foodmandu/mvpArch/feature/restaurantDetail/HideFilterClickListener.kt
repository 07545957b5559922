/*
 * Closes the category filter sheet by hiding its overlay; nothing happens if the binding is null.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import com.app.foodmandu.model.listener.OnClickListener

internal class HideFilterClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        activity.binding?.categorySheetOverlay?.visibility = View.GONE
    }
}
