/*
 * Turns each String emitted upstream into a Single of HomePageLayoutResponse. SingleCreate wraps
 * an ActionCallOnSubscribe built from the presenter's repository, the token and the presenter's
 * disposables.
 */
package com.app.foodmandu.feature.homeCategories

import com.app.foodmandu.feature.shared.repository.ActionCallOnSubscribe
import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate

internal class TokenToSingleMapper(private val presenter: CategoryListPresenter, private val locationLat: String?, private val locationLng: String?) : Function<String, SingleSource<out HomePageLayoutResponse>> {
    override fun apply(token: String): SingleSource<out HomePageLayoutResponse> {
        // SingleCreate runs the ActionCallOnSubscribe only when flatMap subscribes to the returned
        // Single.
        return SingleCreate<HomePageLayoutResponse>(
            ActionCallOnSubscribe(presenter.interactor.repository, token, presenter.disposables, 0)
        )
    }
}
