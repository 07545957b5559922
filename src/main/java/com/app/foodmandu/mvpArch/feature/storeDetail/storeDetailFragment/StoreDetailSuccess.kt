/*
 * Pushes a loaded store detail response into the view in order. It shows the vendor detail, filter
 * options and categories, then the refresh state and progress, and last the default category
 * selection.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.StoreDetailResponse

internal class StoreDetailSuccess(val view: StoreDetailRevampFragmentView, val isLoggedIn: Boolean) : Function1<StoreDetailResponse, Unit> {
    override fun invoke(storeDetailResponse: StoreDetailResponse) {
        view.showVendorDetail(storeDetailResponse.vendorDetail)
        view.showFilterOptions(storeDetailResponse.filterOptions)
        // Null categories are shown as an empty list.
        view.showCategories(storeDetailResponse.categories ?: emptyList())
        view.showRefreshing()
        view.hideProgress()

        // Uses the same rule as StoreCategorySuccess: the second category when logged in, the
        // first otherwise. A missing or too short list gives null.
        var defaultId : Int? = if(isLoggedIn) storeDetailResponse.categories?.getOrNull(1)?.categoryId else storeDetailResponse.categories?.firstOrNull()?.categoryId
        view.showCategorySelected(defaultId)

    }
}
