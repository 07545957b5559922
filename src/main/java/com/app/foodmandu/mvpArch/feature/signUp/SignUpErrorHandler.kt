/*
 * Handles a failed sign-up request by hiding progress and showing the throwable's message.
 */
package com.app.foodmandu.mvpArch.feature.signUp

internal class SignUpErrorHandler(val view: SignUpView) : (Throwable?) -> Unit {
    override fun invoke(throwable: Throwable?) {
        view.hideProgress()
        val msg = throwable!!.message
        view.showErrorMessage(msg)
    }
}
