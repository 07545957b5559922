package com.app.foodmandu.mvpArch.feature.shoppingCart

import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.mvpArch.feature.repository.ShoppingCartRepository
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

/**
 * Creates its own repository instance when the interactor is created.
 */
class ShoppingCartInteractor {
    val repository: ShoppingCartRepository = ShoppingCartRepository()

    /** The user's carts, one a vendor, saved locally as they come. */
    fun getShoppingCart(token: String, disposables: CompositeDisposable?) =
        repository.getShoppingCart(token, disposables)

    /** Deletes one whole cart by its id. */
    fun deleteCart(token: String, shoppingCartId: String?, disposables: CompositeDisposable?): Single<Any> =
        Single.create(RepositoryTaskSubscriber<Any>(repository, token, shoppingCartId, disposables, 14))
}
