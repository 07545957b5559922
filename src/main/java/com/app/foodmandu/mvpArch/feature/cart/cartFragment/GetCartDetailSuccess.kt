/*
 * Hands the fetched details, which may be null, straight to the view's showFoodItems without
 * hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.restaurant.FoodItemsDto

internal class GetCartDetailSuccess(private val view: CartFragmentView) : (FoodItemsDto?) -> Unit {
    override fun invoke(p1: FoodItemsDto?) {
        view.showFoodItems(p1)

    }
}
