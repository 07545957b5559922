/*
 * Forwards a cart detail result to the view unchanged, even when the response is null.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.restaurant.FoodItemsDto

class CartDetailSuccess(private val view: CartCheckoutView) : (FoodItemsDto?) -> Unit {
    override fun invoke(response: FoodItemsDto?) {
        view.onFoodItem(response)
    }
}
