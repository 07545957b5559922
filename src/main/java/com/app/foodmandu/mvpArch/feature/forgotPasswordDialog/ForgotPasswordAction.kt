/*
 * Runs one of two steps of a password reset against the attached view, depending on the payload's
 * type. A String payload is checked, and a valid address is wrapped in a ForgotPasswordRequest and
 * handed back to the presenter, which queues a second action carrying that request. That second
 * run shows loading, gets a token from the presenter's single and sends the request through the
 * interactor. It then reports the success response or the error message on the main thread.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import android.util.Patterns

import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

// The payload is either the entered e-mail (to be validated) or a validated request (to be sent).
class ForgotPasswordAction : MvpBasePresenter.ViewAction<ForgotPasswordDialogView> {

    private val presenter: ForgotPasswordDialogPresenter
    /**
     * Typed as Any so one class serves both constructors. run dispatches on the runtime type, and
     * any other type does nothing.
     */
    private val payload: Any

    constructor(email: String, presenter: ForgotPasswordDialogPresenter) {
        this.payload = email
        this.presenter = presenter
    }

    constructor(presenter: ForgotPasswordDialogPresenter, payload: ForgotPasswordRequest) {
        this.presenter = presenter
        this.payload = payload
    }

    override fun run(mvpView: ForgotPasswordDialogView) {

        when(payload){
            is String -> {
                if (payload.isEmpty()) {
                    mvpView.showEmptyEmailError()
                } else {
                    if (Patterns.EMAIL_ADDRESS.matcher(payload).matches()) {
                        presenter.doHttpPasswordReset(ForgotPasswordRequest(payload))

                    } else {
                        mvpView.showInvalidEmailError()
                    }

                }
            }

            is ForgotPasswordRequest -> {
                mvpView.showLoading()

                // The token from createSingle goes to the interactor along with the presenter's
                // disposables. The final subscription is added there too, so clearing that
                // container cancels it.
                presenter.createSingle()
                    .flatMap { authToken->
                        presenter.interactor.doHttpPasswordReset(
                            authToken,
                            payload,
                            presenter.disposables
                        )
                    }
                    .observeOnMain()
                    ?.subscribe(
                        { response ->
                            mvpView.hideProgress()
                            mvpView.onPasswordResetSucceeded(response as GeneralSuccessMessageResponse)
                        },
                        { throwable ->
                            mvpView.hideProgress()
                            // Both callbacks hide progress first, so the loading shown above is
                            // closed on either outcome.
                            mvpView.showMessage(throwable.message)
                        }
                    )
                    ?.let {
                        presenter.disposables?.add(it)
                    }
            }
        }

    }
}
