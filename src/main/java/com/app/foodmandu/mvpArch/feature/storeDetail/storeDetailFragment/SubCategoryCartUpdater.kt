/*
 * Passes a sub-category row's cart quantity change to the fragment's shared cart-quantity handler.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

internal class SubCategoryCartUpdater(
    private val fragment: StoreDetailRevampFragment
) : Function3<Int?, String, StoreProductsItem?, Unit> {
    override fun invoke(productId: Int?, quantity: String, item: StoreProductsItem?) {
        // The quantity stays a String here, and the product item may be null.
        StoreDetailRevampFragment.changeCartQuantity(fragment, productId, quantity, item)
    }
}
