/*
 * Passes a password reset request, together with its auth token and the caller's disposable
 * container, straight to the repository and returns that repository's single response. It adds no
 * logic of its own.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import com.app.foodmandu.mvpArch.feature.repository.ForgotPasswordDialogRepository

import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

class ForgotPasswordDialogInteractor {
    /**
     * Each interactor creates and keeps its own repository instance.
     */
    val repository: ForgotPasswordDialogRepository = ForgotPasswordDialogRepository()

    fun doHttpPasswordReset(
        token: String,
        forgotPasswordRequest: ForgotPasswordRequest,
        compositeDisposable: CompositeDisposable?
    ): Single<GeneralSuccessMessageResponse> {
        return repository.doHttpPasswordReset(token, forgotPasswordRequest, compositeDisposable)
    }
}
