/*
 * Handles a successful item change by ignoring the returned list, passing the product id to the
 * view and hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart

internal class ChangeCartItemSuccess(
    private val view: CartFragmentView,
    private val food: FoodCart
) : (List<ShoppingCart>?) -> Unit {
    override fun invoke(p1: List<ShoppingCart>?) {
        // toIntOrNull turns "12" into 12, and a null or non-numeric id such as "12a" into null.
        view.onCartItemRemoved(food.productId?.toIntOrNull())
        view.hideProgress()
    }
}
