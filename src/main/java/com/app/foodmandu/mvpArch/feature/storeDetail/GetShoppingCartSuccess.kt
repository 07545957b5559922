/*
 * Once the shopping cart loads, calls hideLoading5 and then hideProgress, without passing the cart
 * items on.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart

internal class GetShoppingCartSuccess(private val view: StoreDetailRevampView) :
    (List<ShoppingCart>?) -> Unit {
    override fun invoke(cartItems: List<ShoppingCart>?) {
        view.hideLoading5()
        view.hideProgress()
    }
}
