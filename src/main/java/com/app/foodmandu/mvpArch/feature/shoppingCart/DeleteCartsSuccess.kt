/*
 * After a cart deletion succeeds, hides progress and shows the returned cart list, cast to an
 * ArrayList.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.ShoppingCart

internal class DeleteCartsSuccess(private val view: ShoppingCartView) : (List<ShoppingCart>?) -> Unit {
    override fun invoke(cartItems: List<ShoppingCart>?) {
        view.hideProgress()
        view.showCartItems(cartItems as ArrayList<ShoppingCart>)
    }
}
