/*
 * Maps a token to the Single for the delete-existing-cart step. It looks up the cart stored for
 * the restaurant and hands its id, the token and the presenter's disposables to a
 * RepositoryTaskSubscriber over the shopping cart repository.
 */
package com.app.foodmandu.feature.orderHistory.orderHistoryDetail.orderHistoryDetailFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DeleteExistingCartRequest(
    private val presenter: OrderHistoryDetailPresenter,
    private val restaurantId: String
) : (String) -> SingleSource<out List<ShoppingCart>> {
    override fun invoke(token: String): SingleSource<out List<ShoppingCart>> {
        val shoppingCartId =
            ShoppingCart.findByRestaurantId(restaurantId).shoppingCartId.toString()
        // The last argument selects the repository request the subscriber runs.
        return SingleCreate<List<ShoppingCart>>(
            RepositoryTaskSubscriber(
                presenter.interactor.shoppingCartRepository,
                token,
                shoppingCartId,
                presenter.disposables!!,
                14
            )
        )
    }
}
