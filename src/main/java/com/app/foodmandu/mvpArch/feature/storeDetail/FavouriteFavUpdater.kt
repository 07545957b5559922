/*
 * Adapts a (productId, isFavourite) callback into the activity's proceedToSetFav call, with the
 * last argument set to true.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Toggles favourite from the Favourites tab.
 */
internal class FavouriteFavUpdater(private val activity:StoreDetailRevampActivity) : Function2<Int?, Boolean?, Unit> {
    override fun invoke(productId: Int?, isFavourite: Boolean?) {
       // A null productId becomes the string "null" through toString().
       activity.proceedToSetFav(productId.toString(), isFavourite, true)
    }
}
