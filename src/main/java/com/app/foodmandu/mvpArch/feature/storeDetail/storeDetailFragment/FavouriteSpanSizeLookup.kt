/*
 * Sizes grid cells of the favourites list by the adapter's view type. Types 0 and 2 take three
 * spans, while type 1 and any other type take one span.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import androidx.recyclerview.widget.GridLayoutManager

class FavouriteSpanSizeLookup(val fragment: StoreDetailRevampFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val viewType = fragment.storeFavouriteListAdapter.getItemViewType(position)
        return when (viewType) {
            0 -> 3
            2 -> 3
            1 -> 1
            else -> 1
        }
    }
}
