/*
 * On a loaded FoodItemsDto, passes it with the isFromFavourite flag to updateFoodItemFavourite,
 * then calls hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto

internal class CartDetailSuccess(val view: StoreDetailRevampFragmentView, val isFromFavourite: Boolean) : Function1<FoodItemsDto, Unit> {
    override fun invoke(p1: FoodItemsDto) {
        view.updateFoodItemFavourite(p1, isFromFavourite)
        view.hideProgress()
    }

}
