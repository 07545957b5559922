/*
 * Stores the picked category on the activity, hides the product list, favourites list and empty
 * message, then calls loadSubCategoryProducts with that id.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import android.view.View

internal class CategorySelectedHandler(
    private val activity: StoreDetailRevampActivity,
) : (Int?) -> Unit {
    override fun invoke(categoryId: Int?) {
        activity.menuCategoryId = categoryId
        activity.binding?.run {
            rvProducts.visibility = View.GONE
            rvFavourites.visibility = View.GONE
            tvEmptyMessage.visibility = View.GONE
        }
        activity.loadSubCategoryProducts(categoryId)
    }
}
