/*
 * Turns a token into the single that changes one cart item through the shopping-cart repository,
 * or null when the store-detail interactor or its repository is unset.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.model.response.shoppingCarts.FoodCart
import io.reactivex.SingleSource

internal class ChangeCartItemSource(
    private val isFromProductDetail: Boolean,
    private val view: StoreDetailRevampView,
    private val presenter: StoreDetailRevampPresenter,
    private val food: FoodCart
) : (String) -> SingleSource<out List<ShoppingCart>>? {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        // From product detail, the view is told the cart was updated before the request is even
        // built, so that update is shown even if the change later fails.
        if (isFromProductDetail) {
            view.hideProgress()
            view.onCartUpdated()
        }
        return presenter.storeDetailInteractor?.shoppingCartRepository?.changeCartItem(
            token,
            food,
            presenter.disposables
        )
    }
}
