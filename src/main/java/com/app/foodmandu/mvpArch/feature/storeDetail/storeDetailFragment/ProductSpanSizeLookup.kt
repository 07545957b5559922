/*
 * Sets how many grid spans each row of the sub-category product list takes, based on the adapter's
 * view type.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import androidx.recyclerview.widget.GridLayoutManager

class ProductSpanSizeLookup(
    val fragment: StoreDetailRevampFragment
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        // View types 0 and 2 take three spans, while type 1 and any other type take one.
        return when (fragment.storeSubCategoryListRevampAdapter.getItemViewType(position)) {
            0 -> 3
            1 -> 1
            2 -> 3
            else -> 1
        }
    }
}
