package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View

import com.app.foodmandu.R

internal class FavouriteResultHandler(
    private val activity: StoreDetailRevampActivity,
) : (Boolean) -> Unit {
    override fun invoke(favorite: Boolean) {
        // Only a true result hides the favourites list and shows the no-result message; false changes nothing.
        if (favorite) {
            activity.binding?.rvFavourites?.visibility = View.GONE
            activity.showEmptyMessage(R.string.messageNoResult)
        }
    }
}
