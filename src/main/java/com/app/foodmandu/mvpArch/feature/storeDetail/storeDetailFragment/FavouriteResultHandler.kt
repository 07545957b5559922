package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View
import com.app.foodmandu.R

internal class FavouriteResultHandler(
    private val fragment: StoreDetailRevampFragment
) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) {
        // On failure nothing changes. On success the favourites list is hidden and the empty message
        // is shown.
        if (success) {
            fragment.binding?.rvFavourites?.visibility = View.GONE
            fragment.showEmptyMessage(R.string.empty_store_favourites)
        }
    }
}
