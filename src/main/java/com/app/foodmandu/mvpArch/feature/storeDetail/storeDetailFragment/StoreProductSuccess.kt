/*
 * Shows the loaded products, which may be null, and scrolls to the requested navigation target.
 * showEmptyState is then called on every success, whatever the response holds.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

internal class StoreProductSuccess(val view: StoreDetailRevampFragmentView, val storeNavigationType: StoreScrollNavigationEnum) : Function1<StoreProductResponse?, Unit> {
    override fun invoke(storeProduct: StoreProductResponse?) {
        view.showStoreProducts(storeProduct)
        view.scrollToNavigation(storeNavigationType)
        view.showEmptyState()
    }
}
