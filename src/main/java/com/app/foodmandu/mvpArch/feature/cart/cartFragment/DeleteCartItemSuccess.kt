/*
 * Passes the product id captured at construction and the returned cart list, possibly null, to the
 * view's updateCartItems.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart

internal class DeleteCartItemSuccess(private val view: CartFragmentView,  private val productId: Int?) : (List<ShoppingCart>?) -> Unit {
    override fun invoke(p1: List<ShoppingCart>?) {
        view.updateCartItems(productId, p1)
    }
}
