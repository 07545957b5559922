package com.app.foodmandu.mvpArch.feature.restaurantDetail

import androidx.core.content.ContextCompat
import com.app.foodmandu.R
import com.app.foodmandu.model.listener.OnClickListener

internal class VendorTabClickListener(
    private val activity: RestaurantDetailActivityK
) : OnClickListener {
    override fun onClicked() {
        // Highlights the vendor tab and dims the category tab. If binding is null the styling is
        // skipped, but the state below is still set.
        activity.binding?.apply {
            vendorTab.setCompoundDrawablesWithIntrinsicBounds(activity.navIconPrimary, null, null, null)
            vendorTab.setBackgroundResource(R.drawable.shape_primary_round_rectangle)
            vendorTab.setTextColor(ContextCompat.getColor(activity, R.color.white))
            categoryTab.setCompoundDrawablesWithIntrinsicBounds(
                activity.navIconSecondary, null, null, null
            )
            categoryTab.setBackgroundResource(R.drawable.shape_secondary_round_rectangle)
            categoryTab.setTextColor(ContextCompat.getColor(activity, R.color.text_dark))
        }
        // Keep this string equal to the sort key passed to FoodMenuViewAction below.
        activity.sortOrder = "VENDOR"
        activity.isSelectionPending = true
        val presenter = activity.presenter
        val vendorId = activity.vendorId
        // Without a vendor id no menu is requested, yet sortOrder and the pending flag are already
        // changed.
        if (vendorId != null) {
            presenter.ifViewAttached(FoodMenuViewAction(presenter, vendorId, "VENDOR"))
        }
    }
}
