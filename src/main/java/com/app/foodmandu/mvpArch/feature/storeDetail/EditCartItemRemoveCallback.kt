/*
 * Removes a product from the cart in response to the edit-cart sheet, then redraws that product's
 * row for the tab given when the callback was built.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

internal class EditCartItemRemoveCallback(
    private val activity: StoreDetailRevampActivity,
    private val isFromFavouritesTab: Boolean
) : (Int?) -> Unit {

    /**
     * Looks up the product first, because removeFromCart needs it.
     */
    override fun invoke(productId: Int?) {
        val product = activity.findProductById(productId)

        activity.removeFromCart(productId, product, true)

        // Runs after the removal, so the row reflects the changed cart.
        activity.refreshProductItem(productId, isFromFavouritesTab)
    }
}
