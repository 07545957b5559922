/*
 * Turns both reset steps into ForgotPasswordAction runs through ifViewAttached, so validation and
 * the network call happen only while a view is attached. The interactor is public so those actions
 * can reach it.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.forgotPaswordRequest.ForgotPasswordRequest

class ForgotPasswordDialogPresenter : BasePresenter<ForgotPasswordDialogView>(){
    val interactor = ForgotPasswordDialogInteractor()

    fun resetPassword(email: String) {
        ifViewAttached(ForgotPasswordAction(email, this))
    }

    fun doHttpPasswordReset(forgotPasswordRequest: ForgotPasswordRequest) {
        ifViewAttached(ForgotPasswordAction(this, forgotPasswordRequest))
    }
}
