/*
 * Success callback for a cart-item change: it shows the edited food's quantity, converted with
 * toInt, as a message.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart

internal class ChangeCartItemSuccess(
    private val view: StoreDetailRevampView,
    private val productId: Int?,
    private val food: FoodCart
) : (List<ShoppingCart>) -> Unit {

    override fun invoke(response: List<ShoppingCart>) {
        // A null quantity makes the message the text "null".
        view.showMessage("${food.quantity?.toInt()}")
    }
}
