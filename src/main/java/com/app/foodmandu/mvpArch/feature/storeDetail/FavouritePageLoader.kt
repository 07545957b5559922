package com.app.foodmandu.mvpArch.feature.storeDetail


/**
 * Forwards Favourites product loading to the activity.
 */
internal class FavouritePageLoader(private val activity: StoreDetailRevampActivity) : Function1<Int?,Unit> {
    override fun invoke(position: Int?) {
        // True marks the Favourites list, where the sub-category loader passes false. A null
        // position is forwarded as is.
        activity.loadCategoryProducts(position, true)

    }
}
