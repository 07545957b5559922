/*
 * Turns a token into the single that fetches the shopping cart, read from the shopping-cart
 * interactor rather than the store-detail one; null when that interactor or its repository is
 * unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class GetShoppingCartSource(private val presenter: StoreDetailRevampPresenter) :
    (String) -> SingleSource<out List<ShoppingCart>>? {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.shoppingCartInteractor?.repository?.getShoppingCart(
            token,
            presenter.disposables
        )
    }
}
