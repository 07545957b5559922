/*
 * Callbacks that the reset actions use to report validation errors, messages and the successful
 * reset response to the dialog.
 */
package com.app.foodmandu.mvpArch.feature.forgotPasswordDialog

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessMessageResponse

interface ForgotPasswordDialogView : BaseView{
    fun onPasswordResetSucceeded(response: GeneralSuccessMessageResponse?)
    fun showMessage(message: String?)
    fun showEmptyEmailError()
    fun showInvalidEmailError()
}
