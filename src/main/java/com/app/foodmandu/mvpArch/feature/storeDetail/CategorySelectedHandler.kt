package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View

internal class CategorySelectedHandler(
    private val activity: StoreDetailRevampActivity,
) : (Int?) -> Unit {
    override fun invoke(categoryId: Int?) {
        activity.menuCategoryId = categoryId
        // All state views are hidden before loading, so no earlier state stays over the new
        // results.
        activity.binding?.run {
            emptyStateView?.visibility = View.GONE
            loadingView?.visibility = View.GONE
            errorView?.visibility = View.GONE
        }
        activity.loadProductsForCategory(categoryId)
    }
}
