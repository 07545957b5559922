/*
 * Turns a token into a Single of active-order items by wrapping a HomeCallOnSubscribe in
 * SingleCreate, so the HomeCallOnSubscribe's subscribe runs only when the Single is subscribed.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.repository.HomeCallOnSubscribe
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ActiveOrdersSourceMapper(
    private val presenter: HomePresenter
) :
    (String) -> SingleSource<out List<ActiveOrdersItem>> {
    /**
     * The literal 0 is the last argument here, while ShakePreResultSourceMapper builds the same
     * class with 1.
     */
    override fun invoke(token: String): SingleSource<out List<ActiveOrdersItem>> =
        SingleCreate(
            HomeCallOnSubscribe<List<ActiveOrdersItem>>(
                presenter.homeInteractor.homeRepository,
                token,
                presenter.disposables,
                0
            )
        )
}
