/*
 * Lists the callbacks the presenter side calls on the password screen: per-field error show and
 * hide calls, showWarning for failures and onPasswordChanged for success.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GeneralSuccessResponse

interface ChangePasswordView : BaseView {
    fun hideOldPasswordError()

    fun onPasswordChanged(response: GeneralSuccessResponse?)

    fun showNewPasswordError()

    fun hideConfirmError()

    fun showConfirmError()

    fun showWarning(message: String?)

    fun hideNewPasswordError()

    fun hideRetypeError()

    fun showRetypeError()

    fun showOldPasswordError()
}
