package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Forwards sub-category product loading to the activity.
 */
internal class SubCategoryPageLoader(private val activity: StoreDetailRevampActivity) : Function1<Int?,Unit> {
    override fun invoke(position: Int?) {
        // False marks sub-category loading, where the Favourites loader passes true. A null
        // position is forwarded unchanged.
        activity.loadCategoryProducts(position, false)
    }
}
