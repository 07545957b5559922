/*
 * Marks or unmarks a product as favourite from the edit-cart sheet. The product adapter updates
 * the row first, then proceedToSetFav receives the id as text and the source-tab flag.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

// Edit cart bottom sheet handlers
internal class EditCartFavouriteCallback(
    private val fragment: StoreDetailRevampFragment,
    private val isFromFavouritesTab: Boolean
) : Function2<kotlin.Int?, kotlin.Boolean, kotlin.Unit> {

    override fun invoke(integer: kotlin.Int?, isFavourite: kotlin.Boolean) {
        fragment.storeSubCategoryListRevampAdapter.setProductFavourite(integer, isFavourite)
        StoreDetailRevampFragment.proceedToSetFav(fragment, integer.toString(), isFavourite, isFromFavouritesTab)
    }
}
