/*
 * Passes a sub-category row's favourite toggle to proceedToSetFav on the fragment.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class SubCategoryFavUpdater(
    private val fragment: StoreDetailRevampFragment
) : Function2<Int?, Boolean?, Unit> {
    override fun invoke(productId: Int?, isFavourite: Boolean?) {
        StoreDetailRevampFragment.proceedToSetFav(
            fragment,
            productId.toString(),
            isFavourite,
            false
        )
    }
}
