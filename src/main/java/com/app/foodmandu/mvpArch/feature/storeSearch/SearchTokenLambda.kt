/*
 * Given a token, builds a paged product search for one keyword and an optional restaurant. It
 * wraps a store request subscriber around the store search repository in a single.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import com.app.foodmandu.feature.shared.repository.StoreRequestSubscriber
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class SearchTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val keyword: String,
        private val pageNumber: Int?,
        private val pageSize: Int?,
        private val restaurantId: Int?
) : (String) -> SingleSource<out List<StoreProductsItem>>? {

    override fun invoke(token: String): SingleSource<out List<StoreProductsItem>>? {
        // Returns null instead of a request when the presenter has no interactor. Page number and
        // page size are passed through even when they are null.
        val interactor = presenter.interactor ?: return null
        return SingleCreate(StoreRequestSubscriber<List<StoreProductsItem>>(interactor.storeSearchRepository, token, keyword,
                pageNumber, pageSize, restaurantId, presenter.disposables))
    }
}
