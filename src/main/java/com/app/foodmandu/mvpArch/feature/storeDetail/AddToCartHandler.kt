/*
 * Adds or updates the product at a position in the cart, using key "0" when no custom key arrives,
 * then redraws that product's row.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class AddToCartHandler(
    private val activity: StoreDetailRevampActivity,
    private val isFromFavouritesTab: Boolean,
) : (Int?, String?) -> Unit {
    override fun invoke(position: Int?, customKey: String?) {
        val storeProduct = activity.findProductById(position)
        activity.addOrUpdateCart(position, customKey ?: "0", storeProduct, true)
        activity.refreshProductItem(position, isFromFavouritesTab)
    }
}
