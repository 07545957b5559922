/*
 * Turns a token into a single that loads a store's categories: a StoreCategorySubscriber is built
 * from the store repository, brand filter, store id, sort code, sold-out setting and presenter
 * disposables, and wrapped in SingleCreate.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreCategorySubscriber
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class GetStoreCategorySource(
    private val presenter: StoreDetailRevampPresenter,
    private val restaurantId: Int?,
    private val sortBy: String?,
    private val brand: List<Int>?,
    private val showSoldOutItemsAtBottom: Boolean
) : (String) -> SingleSource<out List<StoreCategoryResponseItem>>? {

    override fun invoke(token: String): SingleSource<out List<StoreCategoryResponseItem>>? {
        // Null when the store-detail interactor or its store repository is unset, as before
        // attachView.
        return presenter.storeDetailInteractor?.storeRepository?.let {
            StoreCategorySubscriber<List<StoreCategoryResponseItem>>(
                brand,
                it,
                token,
                restaurantId,
                sortBy,
                showSoldOutItemsAtBottom,
                presenter.disposables
            )
        }?.let {
            // SingleCreate defers the request until subscription, and each new subscriber runs the
            // on-subscribe again.
            SingleCreate(
                it
            )
        }
    }
}
