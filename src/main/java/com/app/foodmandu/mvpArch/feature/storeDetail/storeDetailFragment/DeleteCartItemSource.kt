/*
 * Builds the Single that removes a cart item. It wraps an ApiMutationOnSubscribe in RxJava's
 * SingleCreate, giving it the interactor's shopping cart repository, the token,
 * shoppingCartItemId, actionType and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.model.ShoppingCart
import com.app.foodmandu.mvpArch.feature.repository.ApiMutationOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class DeleteCartItemSource(val presenter: StoreDetailRevampFragmentPresenter, val actionType: String, val shoppingCartItemId: Int?, val restaurantId: Int?, val shoppingCartId: Int?) : Function1<String, SingleSource<out List<ShoppingCart>>?> {

    override fun invoke(token: String): SingleSource<List<ShoppingCart>>? {
        // A null storeDetailRevampInteractor skips let and returns null; otherwise no request is
        // made until the Single is subscribed.
        return presenter.storeDetailRevampInteractor?.let {
            SingleCreate(ApiMutationOnSubscribe<List<ShoppingCart>>(it.shoppingCartRepository, token, shoppingCartItemId, actionType, presenter.disposables))
        }
    }

}
