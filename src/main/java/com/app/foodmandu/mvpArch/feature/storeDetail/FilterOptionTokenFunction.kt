/*
 * Turns a token into a Single that loads filter options through the cart repository, passing the
 * presenter's shared disposables and a fixed 0. It returns null while the presenter has no cart
 * interactor, for example before attachView runs.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import com.app.foodmandu.mvpArch.feature.repository.CartFetchOnSubscribe
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class FilterOptionTokenFunction(private val presenter:StoreDetailPresenter):Function1<String, SingleSource<out FilterOptionResponse>?> {
    override fun invoke(token: String): SingleSource<out FilterOptionResponse>? {
        val interactor = presenter.shoppingCartInteractor ?: return null
        return SingleCreate(CartFetchOnSubscribe<FilterOptionResponse>(interactor.repository, token, presenter.disposables, 0))
    }

}
