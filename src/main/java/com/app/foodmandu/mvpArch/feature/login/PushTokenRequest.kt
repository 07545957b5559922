/*
 * Turns a token string into a Single: SingleCreate wraps a RepositoryTaskSubscriber given the
 * homePageLayoutRepository, the token, the RegisterToken held here, the presenter's disposables
 * and the constant 5.
 */
package com.app.foodmandu.mvpArch.feature.login

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

internal class PushTokenRequest(private val presenter: LoginPresenter
                                , private val registerToken: RegisterToken) : (String) ->
SingleSource<out GeneralSuccessResponse> {
    /**
     * Each invocation builds a new Single, and SingleCreate starts its work only when that Single
     * is subscribed.
     */
    override fun invoke(token: String): SingleSource<out GeneralSuccessResponse> = SingleCreate(
        RepositoryTaskSubscriber(
            presenter.mainActivityInteractor.homePageLayoutRepository,
            token, registerToken, presenter.disposables, 5
        )
    )
}
