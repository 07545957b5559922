/*
 * Loads the shopping cart through the presenter's shoppingCartInteractor. The safe call makes the
 * returned source nullable; it is null only if that interactor were null.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class GetShoppingCartSource(
    private val presenter: CartFragmentPresenter
) : (String) -> SingleSource<out List<ShoppingCart>>? {
    override fun invoke(p1: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.shoppingCartInteractor?.getShoppingCart(
            p1,
            presenter.disposables
        )

    }
}
