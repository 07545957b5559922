/*
 * Shows a store's vendor detail, filter options and categories, ends refresh and progress, then
 * may pass a default category id to onFoodRemoved, choosing the second category when logged in and
 * the first otherwise.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.StoreDetailResponse
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem

internal class GetStoreDetailSuccess(
    private val view: StoreDetailRevampView,
    private val isFromSearch: Boolean,
    private val isLoggedIn: Boolean,
    private val defaultSelectedCategoryFromSearch: Int?
) : (StoreDetailResponse) -> Unit {

    override fun invoke(response: StoreDetailResponse) {
        view.showVendorDetail(response.vendorDetail)
        view.showFilterOptions(response.filterOptions)
        val categories = response.categories
        // A null category list reaches the view as an empty list, while the checks below still see
        // null.
        view.showCategories(response.categories ?: emptyList())
        view.onRefreshComplete()
        view.hideProgress()
        // True only when the list exists and no category has the search category id; a null list
        // gives false.
        val isSearchCategoryInTheList =
            categories?.none { it.categoryId == defaultSelectedCategoryFromSearch } ?: false
        // Example: categories with ids 5 and 7. From search with 7, none finds a match and gives
        // false, so the method returns here; with 9 it gives true and a logged-in user gets 7, the
        // second entry. Outside search the method always goes on.
        if (isFromSearch && isSearchCategoryInTheList.not()) {
            return
        }
        var defaultSelectedItem: StoreCategoryResponseItem? = null
        defaultSelectedItem =
            if (isLoggedIn) categories?.getOrNull(1) else categories?.firstOrNull()
        view.onFoodRemoved(defaultSelectedItem?.categoryId)
    }
}
