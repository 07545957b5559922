/*
 * Sends the sign-up request for an attached view. The token from presenter.createSingle is
 * flatMapped into SignUpSingleFactory's request and observed on the main thread. Success and error
 * go to their handlers, and the subscription is stored in the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import com.app.foodmandu.model.Signup
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class SignUpRequestAction(val presenter: SignUpPresenter, val signup: Signup) :
    MvpBasePresenter.ViewAction<SignUpView> {
    override fun run(view: SignUpView) {
        view.hideLoading()
        presenter.createSingle().flatMap(SignUpSingleFactory(presenter, signup)::invoke).observeOnMain()
            ?.subscribe(SignUpSuccessHandler(view)::invoke, SignUpErrorHandler(view)::invoke)
            ?.let { presenter.disposables?.add(it) }
    }
}
