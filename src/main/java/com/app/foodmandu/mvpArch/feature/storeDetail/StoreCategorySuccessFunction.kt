/*
 * Hands the loaded category list to the view and then clears the loading indicator; an empty list
 * is passed on as it is.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem

class StoreCategorySuccessFunction(private val view:StoreDetailView):Function1<List<StoreCategoryResponseItem>, Unit> {
    override fun invoke(categories: List<StoreCategoryResponseItem>) {

        view.showCategories(categories)
        view.hideProgress()

    }

}
