/*
 * Turns a token into the auto-suggest request for one keyword and an optional restaurant. It wraps
 * a subscription object built around the store search repository in a single.
 */
package com.app.foodmandu.mvpArch.feature.storeSearch

import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import com.app.foodmandu.feature.shared.repository.ServiceCallOnSubscribe

class AutoSuggestTokenLambda(
        private val presenter: StoreSearchPresenter,
        private val keyword: String,
        private val restaurantId: Int?
) : (String) -> SingleSource<out List<StoreAutoSuggestItem>>? {

    override fun invoke(token: String): SingleSource<out List<StoreAutoSuggestItem>>? {
        // Without an interactor, which the presenter only creates in attachView, no request is
        // built and null is returned.
        val interactor = presenter.interactor ?: return null
        return SingleCreate(ServiceCallOnSubscribe<List<StoreAutoSuggestItem>>(interactor.storeSearchRepository, token,
                restaurantId, keyword, presenter.disposables))
    }
}
