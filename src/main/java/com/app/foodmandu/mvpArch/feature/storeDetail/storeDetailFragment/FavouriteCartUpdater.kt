/*
 * Passes a cart quantity change straight on to changeCartQuantity with the fragment, the product
 * id, the quantity text and the product item.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

internal class FavouriteCartUpdater(
    private val fragment: StoreDetailRevampFragment
) : (Int?, String, StoreProductsItem?) -> Unit {
    override fun invoke(id: Int?, quantity: String, item: StoreProductsItem?) {
        StoreDetailRevampFragment.changeCartQuantity(fragment, id, quantity, item)
    }
}
