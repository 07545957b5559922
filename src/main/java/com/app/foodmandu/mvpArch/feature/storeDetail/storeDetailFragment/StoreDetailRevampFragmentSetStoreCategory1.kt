package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import android.view.View

internal class StoreDetailRevampFragmentSetStoreCategory1(
    private val fragment: StoreDetailRevampFragment
) : Function1<Int?, Unit> {
    override fun invoke(categoryId: Int?) {
        // The category id is stored as the selected tab index, and a null id is passed on to
        // loading unchanged.
        fragment.selectedTabIndex = categoryId
        fragment.binding?.storeCategoryView?.visibility = View.GONE
        fragment.binding?.loginPromptView?.visibility = View.GONE
        fragment.binding?.placeholderView?.visibility = View.GONE
        fragment.loadProductsForCategory(categoryId)
    }
}
