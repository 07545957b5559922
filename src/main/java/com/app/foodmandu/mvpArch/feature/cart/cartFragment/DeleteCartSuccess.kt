/*
 * After a cart is deleted, the returned item list is not read; the view is only told to
 * showCartLoadFailed.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

internal class DeleteCartSuccess(private val view: CartFragmentView) : (MutableList<ShoppingCartResponseItem>) -> Unit {
    override fun invoke(p1: MutableList<ShoppingCartResponseItem>) {
        view.showCartLoadFailed()
    }
}
