package com.app.foodmandu.mvpArch.feature.storeDetail

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Returning 3 fills a row only while the grid's span count stays three.
 */
internal class ProductSpanSizeLookup(private val activity: StoreDetailRevampActivity) : GridLayoutManager.SpanSizeLookup() {
    // View types 0 and 2 take the full row of three columns; all others take one column.
    override fun getSpanSize(position: Int): Int =
        when (activity.storeSubCategoryListRevampAdapter.getItemViewType(position)) {
            0,
            2 -> 3
            else -> 1
        }
}
