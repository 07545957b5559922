/*
 * Maps a token to the repository's Single that loads the shopping carts. The presenter's shared
 * disposables are passed along with the call.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class GetShoppingCartRequest(private val presenter: ShoppingCartPresenter) : (String) -> SingleSource<out List<ShoppingCart>> {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>> {
        return presenter.shoppingCartInteractor.repository
                .getShoppingCart(token, presenter.disposables)
    }
}
