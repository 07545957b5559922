package com.app.foodmandu.mvpArch.feature.storeDetail

internal class EditCartItemSaveCallback(
    private val activity: StoreDetailRevampActivity,
    private val isFromFavouritesTab: Boolean
) : (Int?, String?) -> Unit {

    /**
     * Looks up the product before changing the cart, because addOrUpdateCart takes it along with
     * the id.
     */
    override fun invoke(productId: Int?, quantity: String?) {

        val product = activity.findProductById(productId)

        // A null quantity is sent as "0".
        activity.addOrUpdateCart(productId, quantity ?: "0", product, true)

        // Runs after the cart change so the refreshed row reflects it.
        activity.refreshProductItem(productId, isFromFavouritesTab)
    }
}
