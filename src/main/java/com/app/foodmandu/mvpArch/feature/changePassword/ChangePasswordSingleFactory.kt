/*
 * Turns a token into a Single for the password-change request, so it can be chained after a step
 * that yields the token. Single.create defers the work until subscription, and it passes the
 * presenter's repository and disposables, with the request, to RepositoryTaskSubscriber.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import io.reactivex.Single
import io.reactivex.SingleSource

class ChangePasswordSingleFactory(
        private val presenter: ChangePasswordPresenter,
        private val changePasswordRequest: ChangePasswordRequest
) : Function1<String, SingleSource<out GeneralSuccessResponse>> {
    override fun invoke(token: String): Single<GeneralSuccessResponse> =
            Single.create(RepositoryTaskSubscriber(
                    presenter.interactor.repository,
                    token,
                    changePasswordRequest,
                    presenter.disposables,
                    2))
}
