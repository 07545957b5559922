package com.app.foodmandu.mvpArch.feature.storeDetail

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Grid span size for the Favourites list by item view type.
 */
class FavouriteSpanSizeLookup(private val activity:StoreDetailRevampActivity) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View types 0 and 2 take 3 spans. Every other type takes 1 span.
        return when (activity.storeFavouriteListAdapter.getItemViewType(position)) {
            0 -> 3
            2 -> 3
            else -> 1
        }
    }
}
