/*
 * Success handler for the store product request: forwards the response to the view unchanged, even
 * when it is null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import kotlin.Unit

internal class GetStoreProductSuccess(private val view: StoreMenuView) : Function1<StoreProductResponse?, Unit> {
    override fun invoke(t: StoreProductResponse?) {
        view.showStoreProducts(t)
    }
}
