/*
 * Handles a position in the loaded category list: position 0 loads the first category's products
 * directly, and any other position selects that tab on the activity.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import androidx.lifecycle.lifecycleScope

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class StoreCategoriesHandler(
    private val response: List<StoreCategoryResponseItem?>,
    private val activity: StoreDetailRevampActivity,
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        // The first tab loads directly; other tabs are selected after a short delay.
        if (position == 0) {
            activity.loadSubCategoryProducts(response.firstOrNull()?.categoryId)
        } else {
            // Running in the activity's lifecycle scope means the selection is cancelled if the
            // activity is destroyed during the 100 ms wait.
            activity.lifecycleScope.launch {
                delay(100L)
                if (activity.categoryTabLayout != null) {
                    activity.binding?.tabCategory?.apply {
                        this.selectTab(this.getTabAt(position), true)
                    }
                }
            }
        }
    }
}
