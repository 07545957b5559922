/*
 * Once products arrive, calls hideLoading5, passes the response to the filtered list, scrolls to
 * the requested section, then shows the store products.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import com.app.foodmandu.util.enums.StoreScrollNavigationEnum

internal class GetStoreProductSuccess(
    private val view: StoreDetailRevampView,
    private val storeNavigationType: StoreScrollNavigationEnum?
) : (StoreProductResponse?) -> Unit {

    override fun invoke(products: StoreProductResponse?) {
        view.hideLoading5()
        // A null response is passed on unchanged to both showFilteredProducts and
        // showStoreProducts.
        view.showFilteredProducts(products)
        view.scrollToSection(storeNavigationType)
        view.showStoreProducts(products)
    }
}
