/*
 * Turns a token into the shopping-cart Single from the cart interactor's repository, passing the
 * presenter's disposables along.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class ShoppingCartRequest(private val presenter: LoginPresenter) : (String) ->
SingleSource<out List<ShoppingCart>> {
    override fun invoke(token: String) =
        presenter.shoppingCartInteractor.repository.getShoppingCart(token, presenter.disposables)
}
