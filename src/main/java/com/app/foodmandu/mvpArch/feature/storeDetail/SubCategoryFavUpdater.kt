package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Toggles favourite when the user taps the heart on a sub-category product card.
 */
internal class SubCategoryFavUpdater(private val activity: StoreDetailRevampActivity) :Function2<Int?,Boolean?,Unit> {
    override fun invoke(productId: Int?, isFavourite: Boolean?) {
        // A null id becomes the string "null". False is passed here, where the Favourites updater
        // passes true.
        activity.proceedToSetFav(productId.toString(), isFavourite, false)
    }
}
