/*
 * Builds the Single for a store's categories by wrapping a StoreCategorySubscriber in
 * SingleCreate. The subscriber is given brand, the interactor's store repository, the token,
 * restaurantId, sortBy, the sold-out flag and the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail.storeDetailFragment

import com.app.foodmandu.feature.shared.repository.StoreCategorySubscriber
import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class StoreCategorySource(val presenter: StoreDetailRevampFragmentPresenter, val restaurantId: Int?, val sortBy: String?, val brand: List<*>?, val showSoldOutItemsAtBottom: Boolean) : Function1<String, SingleSource<List<StoreCategoryResponseItem>>?> {
    override fun invoke(token: String): SingleSource<List<StoreCategoryResponseItem>>? {
        // A null storeDetailRevampInteractor makes invoke return null; otherwise nothing is
        // requested until the Single is subscribed.
        return presenter.storeDetailRevampInteractor?.let {
            SingleCreate(StoreCategorySubscriber<List<StoreCategoryResponseItem>>(brand, it.storeRepository, token, restaurantId, sortBy, showSoldOutItemsAtBottom, presenter.disposables))
        }
    }
}
