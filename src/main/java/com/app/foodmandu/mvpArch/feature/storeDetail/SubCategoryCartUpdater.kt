/*
 * Adapts the three-argument cart callback onto the activity's updateCartQuantity and passes every
 * argument unchanged.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/**
 * Forwards a sub-category card's quantity change to the activity.
 */
internal class SubCategoryCartUpdater(private val activity: StoreDetailRevampActivity) : Function3<Int?,String, StoreProductsItem?,Unit> {
    /**
     * Quantity arrives as a String, and productId and item may be null, and all three are
     * forwarded as received.
     */
    override fun invoke(productId: Int?, quantity: String, item: StoreProductsItem?) {
        activity.updateCartQuantity(productId, quantity, item)
    }
}
