/*
 * Forwards a favourite mark to proceedToSetFav with the id as text, where null becomes "null", and
 * with the source-tab flag always true.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

internal class FavouriteFavUpdater(
    private val fragment: StoreDetailRevampFragment
) : (Int?, Boolean?) -> Unit {
    override fun invoke(id: Int?, isFavourite: Boolean?) {
        StoreDetailRevampFragment.proceedToSetFav(
            fragment,
            id.toString(),
            isFavourite,
            true
        )
    }
}
