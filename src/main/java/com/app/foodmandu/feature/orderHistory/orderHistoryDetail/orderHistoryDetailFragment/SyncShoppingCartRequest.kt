/*
 * Maps a token to the Single returned by the cart repository's getShoppingCart, tied to the
 * presenter's disposables. Unlike the other requests, it calls the repository directly.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleSource

internal class SyncShoppingCartRequest(
    private val presenter: OrderHistoryDetailPresenter
) : (String) -> SingleSource<out List<ShoppingCart>> {
    override fun invoke(token: String): SingleSource<out List<ShoppingCart>> {
        return presenter.interactor.shoppingCartRepository.getShoppingCart(
            token,
            presenter.disposables
        )
    }
}
