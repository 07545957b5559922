/*
 * Passes the loaded product detail to the view. Unlike most success handlers, it leaves the search
 * progress untouched.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.FoodItemsDto

class CartDetailSuccessLambda(
        private val view: StoreSearchView
) : (FoodItemsDto) -> Unit {

    override fun invoke(foodItemsDto: FoodItemsDto) {
        view.showCartDetail(foodItemsDto)
    }
}
