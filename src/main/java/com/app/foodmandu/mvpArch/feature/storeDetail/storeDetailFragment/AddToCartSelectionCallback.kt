/*
 * Marks or unmarks a product as favourite: the product list's adapter updates the row, then
 * proceedToSetFav gets the id as text, where a null id becomes "null".
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class AddToCartSelectionCallback(
    private val fragment: StoreDetailRevampFragment,
    private val isFromFavouritesTab: Boolean
) : Function2<kotlin.Int?, kotlin.Boolean, kotlin.Unit> {

    override fun invoke(integer: kotlin.Int?, isFavourite: kotlin.Boolean) {
        fragment.storeSubCategoryListRevampAdapter.setProductFavourite(integer, isFavourite)
        StoreDetailRevampFragment.proceedToSetFav(fragment, integer.toString(), isFavourite, isFromFavouritesTab)
    }
}
