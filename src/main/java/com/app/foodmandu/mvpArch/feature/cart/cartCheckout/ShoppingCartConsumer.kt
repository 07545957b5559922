package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart

/**
 * Accepts a null list as well as an empty one.
 */
internal class ShoppingCartConsumer(private val view: CartCheckoutView) : (List<ShoppingCart>?) -> Unit {
    override fun invoke(shoppingCartList: List<ShoppingCart>?) {
        // Nothing is updated on the view for the loaded cart
    }
}
