/*
 * Turns a token into a single that removes one cart item: an ApiMutationOnSubscribe is built from
 * the shopping-cart repository, item id, action type and presenter disposables, then wrapped in
 * RxJava's SingleCreate.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.repository.ApiMutationOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DeleteCartItemSource(
    private val presenter: StoreDetailRevampPresenter,
    private val actionType: String?,
    private val shoppingCartItemId: Int?,
    private val restaurantId: Int?,
    private val shoppingCartId: Int?
) : (String) -> SingleSource<out List<ShoppingCart>>? {

    override fun invoke(token: String): SingleSource<out List<ShoppingCart>>? {
        // Null when the store-detail interactor or its repository is unset, which holds before the
        // presenter's attachView.
        return presenter.storeDetailInteractor?.shoppingCartRepository?.let {
            ApiMutationOnSubscribe<List<ShoppingCart>>(
                it,
                token,
                shoppingCartItemId,
                actionType,
                presenter.disposables
            )
        }?.let {
            // SingleCreate runs the wrapped on-subscribe only when something subscribes, so
            // building this source sends no request.
            SingleCreate(
                it
            )
        }
    }
}
