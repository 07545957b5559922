/*
 * Maps a token to the repository's cart-fetch Single, which gets the presenter's disposables; it
 * yields null when the cart interactor or its repository is null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

class ShoppingCartTokenFunction(private val presenter:StoreDetailPresenter):Function1<String, SingleSource<out List<ShoppingCart>>?> {
    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.shoppingCartInteractor?.repository?.getShoppingCart(token,presenter.disposables)
    }

}
