package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem

/**
 * Forwards a Favourite card's quantity change to the activity.
 */
internal class FavouriteCartUpdater(private val activity: StoreDetailRevampActivity) : Function3<Int?, String, StoreProductsItem?, Unit> {
    override fun invoke(productId: Int?, quantity: String, item: StoreProductsItem?) {
       // The quantity string and any null id or item are forwarded unchanged to the same method
       // the sub-category updater uses.
       activity.updateCartQuantity(productId, quantity, item)
    }
}
