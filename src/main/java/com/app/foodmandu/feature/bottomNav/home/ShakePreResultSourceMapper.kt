/*
 * Turns a token into a Single of ShakeGamePreResult by wrapping HomeCallOnSubscribe in
 * SingleCreate, as ActiveOrdersSourceMapper does, but with 1 as the last argument.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.feature.shared.repository.HomeCallOnSubscribe
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class ShakePreResultSourceMapper(private val presenter: HomePresenter) :
    (String) -> SingleSource<out ShakeGamePreResult> {
    override fun invoke(token: String): SingleSource<out ShakeGamePreResult> =
        SingleCreate(
            HomeCallOnSubscribe<ShakeGamePreResult>(
                presenter.homeInteractor.homeRepository,
                token,
                presenter.disposables,1
            )
        )
}
