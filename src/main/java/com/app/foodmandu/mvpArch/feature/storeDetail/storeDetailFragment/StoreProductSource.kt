/*
 * Builds the Single for a category's products by wrapping a StoreProductSubscriber in
 * SingleCreate. The subscriber is given brand, the store repository, the token, restaurantId,
 * show, categoryId, sortBy, the sold-out flag and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.repository.StoreProductSubscriber
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class StoreProductSource(val presenter: StoreDetailRevampFragmentPresenter, val restaurantId: Int?, val show: String, val categoryId: Int?, val sortBy: String?, val brand: List<*>?, val showSoldOutItemsAtBottom: Boolean) : Function1<String, SingleSource<StoreProductResponse>?> {
    override fun invoke(token: String): SingleSource<StoreProductResponse>? {
        // Reads storeDetailInteractor, not storeDetailRevampInteractor; when it is null invoke
        // returns null, and otherwise no request runs until subscription.
        return presenter.storeDetailInteractor?.let {
            SingleCreate(StoreProductSubscriber<StoreProductResponse>(brand, it.storeRepository, token, restaurantId, show, categoryId, sortBy, showSoldOutItemsAtBottom, presenter.disposables))
        }
    }
}
