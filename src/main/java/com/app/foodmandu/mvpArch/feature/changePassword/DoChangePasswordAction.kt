/*
 * Shows loading, then chains the presenter's single into the single that
 * ChangePasswordSingleFactory builds from the request, and routes the outcome to the success or
 * error handler.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.model.changePassword.ChangePasswordRequest
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class DoChangePasswordAction(
    private val presenter: ChangePasswordPresenter,
    private val request: ChangePasswordRequest
) : MvpBasePresenter.ViewAction<ChangePasswordView> {
    override fun run(view: ChangePasswordView) {
        view.showLoading()
        // Results reach the handlers only after observeOnMain, and the subscription is kept in
        // presenter.disposables when that set exists so the presenter can dispose it.
        presenter.createSingle()
            .flatMap(ChangePasswordSingleFactory(presenter, request)::invoke)
            .observeOnMain()
            ?.subscribe(
                ChangePasswordSuccessHandler(view)::invoke,
                ChangePasswordErrorHandler(view)::invoke
            )
            ?.also { presenter.disposables?.add(it) }
    }
}
