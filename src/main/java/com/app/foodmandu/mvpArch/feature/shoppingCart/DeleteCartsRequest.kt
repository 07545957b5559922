/*
 * Builds a Single for deleting one cart: once subscribed, SingleCreate runs a
 * RepositoryTaskSubscriber holding the presenter's repository and disposables, the token and the
 * stored shopping cart id. The list of carts it emits goes to the success handler.
 */
package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DeleteCartsRequest(private val presenter: ShoppingCartPresenter, private val shoppingCartId:String) : (String) -> SingleSource<out List<ShoppingCart>> {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>> {
        return SingleCreate<List<ShoppingCart>>(
                RepositoryTaskSubscriber(
                        presenter.shoppingCartInteractor.repository,
                        token, shoppingCartId,
                        presenter.disposables,
                        14))
    }
}
