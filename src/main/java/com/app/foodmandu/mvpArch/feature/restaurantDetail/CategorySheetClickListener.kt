/*
 * Handles a pick in the category bottom sheet: it stores the chosen positions on the activity,
 * hides the sheet overlay and asks the activity to apply the food menu selection.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import android.view.View
import com.app.foodmandu.model.listener.OnCategoryBottomSheetClickListener

internal class CategorySheetClickListener(
    private val activity: RestaurantDetailActivityK
) : OnCategoryBottomSheetClickListener {
    override fun onClick(
        parentPosition: Int?,
        childPosition: Int?
    ) {
        // A null position becomes -1; childPosition is stored as focusFoodId and parentPosition as
        // menuCategoryId.
        activity.focusFoodId = (childPosition ?: -1).toLong()
        activity.menuCategoryId = (parentPosition ?: -1).toLong()
        activity.binding?.categorySheetOverlay?.visibility = View.GONE
        activity.applyFoodMenuSelection(true)
    }
}
