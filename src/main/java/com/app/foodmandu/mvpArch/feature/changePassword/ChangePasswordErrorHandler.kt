/*
 * Ends the progress display, then shows the error's message, which may be null.
 */
package com.app.foodmandu.mvpArch.feature.changePassword

class ChangePasswordErrorHandler(private val view: ChangePasswordView) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showWarning(error.message)
    }
}
