/*
 * After a successful delete, gives the view the product id captured at construction together with
 * the carts the repository returned.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart

class DeleteCartItemSuccessHandler(
    private val view: CartCheckoutView,
    private val productId: Int?
) : Function1<List<ShoppingCart>, Unit> {
    override fun invoke(t: List<ShoppingCart>) {
        view.onCartItemDeleted(productId, t)
    }
}
