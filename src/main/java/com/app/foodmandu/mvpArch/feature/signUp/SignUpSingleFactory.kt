/*
 * Turns a token into a Single that carries out the sign-up by wrapping a RepositoryTaskSubscriber
 * in SingleCreate. The subscriber is given the interactor's repository, the token, the Signup and
 * the presenter's disposables. SignUpRequestAction uses invoke as its flatMap step.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.model.Signup
import com.app.foodmandu.model.response.GeneralSuccessResponse
import com.app.foodmandu.mvpArch.feature.repository.RepositoryTaskSubscriber
import com.app.foodmandu.mvpArch.feature.repository.SignUpRepository
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

/**
 * Maps a token to the sign-up request for [signup].
 */
internal class SignUpSingleFactory(
    private val presenter: SignUpPresenter,
    private val signup: Signup
) :
    (String) -> SingleSource<out GeneralSuccessResponse> {
    /**
     * Every call builds a new Single. Under RxJava's create semantics, the subscriber's work
     * starts only when that Single is subscribed.
     */
    override fun invoke(token: String): SingleSource<out GeneralSuccessResponse> {
        return SingleCreate<GeneralSuccessResponse>(
            RepositoryTaskSubscriber(
                signUpRepository,
                token,
                signup,
                presenter.disposables,
                15
            )
        )
    }

    /**
     * The sign-up repository held by the presenter's interactor.
     */
    private val signUpRepository: SignUpRepository
        get() = presenter.interactor.repository
}
