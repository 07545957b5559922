/*
 * Turns the store menu query into a deferred request. Each invoke takes an auth token and builds a
 * Single whose subscribe logic is a StoreProductSubscriber. That subscriber holds the brand
 * filter, store repository, token, restaurant, menu type, category, sort order, sold-out flag and
 * the presenter's shared disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeMenuFragment

import com.app.foodmandu.feature.shared.repository.StoreProductSubscriber
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import io.reactivex.SingleSource

/**
 * Builds the request for the store's products, or null when the presenter has no interactor.
 */
internal class GetStoreProductSource(private val presenter: StoreMenuPresenter,
                                     private val restaurantId: Int?,
                                     private val show: String?,
                                     private val categoryId: Int?,
                                     private val sortBy: String?,
                                     private val brand: List<Int>?,
                                     private val showSoldOutItemsAtBottom: Boolean) : Function1<String, SingleSource<StoreProductResponse>?> {
    override fun invoke(token: String): SingleSource<StoreProductResponse>? {
        // Only a null interactor gives null here; storeRepository is passed on without a null
        // check.
        val interactor = presenter.interactor ?: return null
        // Single.create defers the work, so nothing reaches the repository until the returned
        // Single is subscribed.
        return  io.reactivex.Single.create( StoreProductSubscriber<StoreProductResponse>(brand,
                interactor.storeRepository,
                token,
                restaurantId,
                show,
                categoryId,
                sortBy,
                showSoldOutItemsAtBottom,
                presenter.disposables)
        )
    }
}
