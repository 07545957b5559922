/*
 * Shows the loaded categories, selects a default category, and then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem

internal class StoreCategorySuccess(val view: StoreDetailRevampFragmentView, val isLoggedIn: Boolean) : Function1<List<StoreCategoryResponseItem>, Unit> {
    override fun invoke(categories: List<StoreCategoryResponseItem>) {
        view.showCategories(categories)

        // Logged-in users default to the second category and others to the first. With ids [5, 9],
        // that gives 9 when logged in and 5 otherwise; a list too short for the index gives null.
        var defaultId : Int? = if(isLoggedIn) categories.getOrNull(1)?.categoryId else categories.getOrNull(0)?.categoryId
        view.showCategorySelected(defaultId)
        view.hideProgress();

    }
}
