/*
 * Switches the store page to another category. It records the category as the selected tab and
 * hides both product lists and the empty message, then asks the fragment to load that category's
 * products.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View

internal class CategorySelectedHandler(
    private val fragment: StoreDetailRevampFragment
) : Function1<Int?, Unit> {
    override fun invoke(categoryId: Int?) {
        fragment.selectedTabIndex = categoryId
        fragment.binding?.rvProducts?.visibility = View.GONE
        fragment.binding?.rvFavourites?.visibility = View.GONE
        fragment.binding?.tvEmptyMessage?.visibility = View.GONE
        fragment.loadProductsForCategory(categoryId)
    }
}
