/*
 * Turns a token into a single that loads one category's products for a store, using a
 * StoreProductSubscriber over the product interactor's store repository, wrapped in SingleCreate.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.feature.shared.repository.StoreProductSubscriber
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class GetStoreProductSource(
    private val presenter: StoreDetailRevampPresenter,
    private val restaurantId: Int?,
    private val show: String,
    private val categoryId: Int?,
    private val sortBy: String?,
    private val brand: List<Int>?,
    private val showSoldOutItemsAtBottom: Boolean
) : (String) -> SingleSource<out StoreProductResponse>? {

    override fun invoke(token: String): SingleSource<out StoreProductResponse>? {
        // Reads storeProductInteractor, a separate StoreDetailInteractor instance from the one the
        // category and cart sources use; null when it or its repository is unset.
        return presenter.storeProductInteractor?.storeRepository?.let {
            StoreProductSubscriber<StoreProductResponse>(
                brand,
                it,
                token,
                restaurantId,
                show,
                categoryId,
                sortBy, showSoldOutItemsAtBottom,
                presenter.disposables
            )
        }?.let {
            // SingleCreate defers the request until subscription, and each subscriber triggers its
            // own run.
            SingleCreate(
                it
            )
        }
    }
}
