/*
 * Switches the menu to category ordering: it restyles both sort tabs so the category tab looks
 * selected, records the sort order on the activity and asks the presenter for the food menu sorted
 * by category.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.feature.shared.base.ifViewAttached
import com.app.foodmandu.model.listener.OnClickListener

internal class CategoryTabClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        // The name tab gets the quaternary icon, a secondary background and dark text, and the
        // category tab gets the tertiary icon, a primary background and white text, which mirrors
        // VendorTabClickListener.
        activity.binding?.apply {
            txtSortByName.setCompoundDrawablesWithIntrinsicBounds(activity.navIconQuaternary, null, null, null)
            txtSortByName.setBackgroundResource(R.drawable.shape_secondary_round_rectangle)
            txtSortByName.setTextColor(ContextCompat.getColor(activity, R.color.text_dark))
            txtSortByCategory.setCompoundDrawablesWithIntrinsicBounds(activity.navIconTertiary, null, null, null)
            txtSortByCategory.setBackgroundResource(R.drawable.shape_primary_round_rectangle)
            txtSortByCategory.setTextColor(ContextCompat.getColor(activity, R.color.white))
        }
        // This string must match the one passed to FoodMenuViewAction below; isSelectionPending is
        // raised before the request goes out.
        activity.sortOrder = "CATEGORY"
        activity.isSelectionPending = true
        val presenter = activity.presenter
        val vendorId = activity.vendorId
        // With a null vendorId no request is sent, but the tab styling and sort order above have
        // already changed.
        if (vendorId != null) {
            presenter.ifViewAttached(FoodMenuViewAction(presenter, vendorId, "CATEGORY"))
        }
    }
}
