/*
 * Shows the loaded categories, then picks a default category id for onFoodRemoved: the second
 * category when logged in, the first otherwise, before hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem

internal class GetStoreCategorySuccess(
    private val view: StoreDetailRevampView,
    private val isLoggedIn: Boolean
) : (List<StoreCategoryResponseItem>) -> Unit {

    override fun invoke(categories: List<StoreCategoryResponseItem>) {
        view.showCategories(categories)
        // Example: for category ids [10, 20] a logged-in user gets 20 and a guest 10; with only
        // one category a logged-in user gets null, and an empty list gives null for both.
        var defaultSelectedItem: Int? = null
        defaultSelectedItem = if (isLoggedIn) {
            categories.getOrNull(1)
        } else {
            categories.firstOrNull()
        }?.categoryId
        view.onFoodRemoved(defaultSelectedItem)
        view.hideProgress()
    }
}
