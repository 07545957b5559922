/*
 * Callbacks the sign-up flow uses to report field errors, a password mismatch, the server response
 * and failures. The three @StringRes methods receive a message resource chosen by FormValidation.
 */
package com.app.foodmandu.mvpArch.feature.signUp

import androidx.annotation.StringRes
import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface SignUpView : BaseView {
    fun showFirstNameError()
    fun showLastNameError()
    fun showEmailError(@StringRes messageResId: Int)
    fun showPhoneError()
    fun showPasswordError(@StringRes messageResId: Int)
    fun showConfirmPasswordError(@StringRes messageResId: Int)
    fun showPasswordMismatch()
    fun showResponse(response: GeneralSuccessResponse?)

    fun showErrorMessage(message: String?)
}
