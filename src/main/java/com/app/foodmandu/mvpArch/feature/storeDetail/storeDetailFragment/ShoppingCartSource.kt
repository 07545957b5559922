/*
 * Turns a token into the shopping cart list Single, using shoppingCartInteractor rather than
 * storeDetailRevampInteractor; a null interactor or repository yields null.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class ShoppingCartSource(val presenter: StoreDetailRevampFragmentPresenter) : Function1<String, SingleSource<out List<ShoppingCart>>?> {
    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        return presenter.shoppingCartInteractor?.repository?.getShoppingCart(token, presenter.disposables)
    }

}
