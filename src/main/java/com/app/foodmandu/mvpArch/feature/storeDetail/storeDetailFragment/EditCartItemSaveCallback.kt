/*
 * Saves a changed quantity: finds the product by id and adds it to the cart at that quantity,
 * where a null becomes "0". It then refreshes that product's row.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class EditCartItemSaveCallback(
    private val fragment: StoreDetailRevampFragment,
    private val isFromFavouritesTab: Boolean
) : Function2<kotlin.Int?, kotlin.String?, kotlin.Unit> {

    override fun invoke(integer: kotlin.Int?, string: kotlin.String?) {
        val productItem = StoreDetailRevampFragment.findProductById(fragment, integer)
        fragment.addProductToCart(integer, string ?: "0", productItem, true)
        fragment.refreshProductAdapter(integer, isFromFavouritesTab)
    }
}
