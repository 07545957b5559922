/*
 * Handles a failed form load by toasting the error message and hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

internal class DeleteFormErrorHandler(private val view: DeleteAccountView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showToast(t.localizedMessage)
        view.hideProgress()
    }
}
