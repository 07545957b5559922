/*
 * Turns a token into the cart fetch by calling shoppingCartRepository.getShoppingCart, tied to the
 * presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.ShoppingCart

import io.reactivex.SingleSource

internal class ShoppingCartTokenMapper(private val presenter: CartCheckoutPresenter) : (String) -> SingleSource<out List<ShoppingCart>> {
    override fun invoke(token: String): SingleSource<out List<ShoppingCart>> {
        return presenter.cartCheckoutInteractor.shoppingCartRepository.getShoppingCart(token, presenter.disposables)
    }
}
