/*
 * Maps a token to a single that runs RepositoryTaskSubscriber over the home-page-layout
 * repository, passing the token, the RegisterToken and the presenter's disposables. SingleCreate
 * defers that work until subscription, so nothing runs when this method returns.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.shared.model.RegisterToken
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber

internal class RegisterPushTokenMapper(private val presenter: MainActivityPresenter,private val registerToken:RegisterToken) : Function1<String, SingleSource<out GeneralSuccessResponse>> {

    override fun invoke(token: String):SingleSource<out GeneralSuccessResponse> {
        val repository = presenter.mainInteractor.homePageLayoutRepository
        return SingleCreate<GeneralSuccessResponse>(
            RepositoryTaskSubscriber(repository, token, registerToken, presenter.disposables, 5)
        )
    }
}
