/*
 * Removes the product with the given id from the cart, looking the product up first. It then
 * refreshes that product in the list and passes on the source-tab flag.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class EditCartItemRemoveCallback(
    private val fragment: StoreDetailRevampFragment,
    private val isFromFavouritesTab: Boolean
) : Function1<kotlin.Int?, kotlin.Unit> {

    override fun invoke(integer: kotlin.Int?) {
        val productItem = StoreDetailRevampFragment.findProductById(fragment, integer)
        fragment.removeProductFromCart(integer, productItem, true)
        fragment.refreshProductAdapter(integer, isFromFavouritesTab)
    }
}
