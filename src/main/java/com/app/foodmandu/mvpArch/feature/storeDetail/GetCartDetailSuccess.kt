/*
 * Hands the loaded product detail and the favourite-tab flag to the view, then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.FoodItemsDto

internal class GetCartDetailSuccess(
    private val view: StoreDetailRevampView,
    private val isFromFavourite: Boolean
) : (FoodItemsDto) -> Unit {

    override fun invoke(response: FoodItemsDto) {
        view.updateFoodItem(response, isFromFavourite)
        view.hideProgress()
    }
}
