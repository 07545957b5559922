/*
 * On a successful cart-item change, notifies the view; the returned list of carts is not read.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart

class ChangeCartItemSuccessHandler(
    private val view: CartCheckoutView
) : Function1<List<ShoppingCart>, Unit> {
    override fun invoke(t: List<ShoppingCart>) {
        view.onCartChanged()
    }
}
