/*
 * Passes the fetched filter-option response to the view for display; this path does not call
 * hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse

class FilterOptionSuccessFunction(private val view:StoreDetailView):Function1<FilterOptionResponse, Unit> {
    override fun invoke(product: FilterOptionResponse) {
        view.showFilterOptions(product)

    }

}
