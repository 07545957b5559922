/*
 * Hides progress and passes the throwable's localized message to showError.
 */
package com.app.foodmandu.mvpArch.feature.login

internal class DoLoginError(private val view: LoginView) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        view.hideProgress()
        view.showError(it.localizedMessage)
    }
}
