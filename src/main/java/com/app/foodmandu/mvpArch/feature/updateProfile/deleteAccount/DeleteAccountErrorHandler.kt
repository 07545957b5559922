/*
 * Reports a failed account-deletion request by toasting the error message and hiding the progress
 * indicator.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

internal class DeleteAccountErrorHandler(private val view: DeleteAccountView) : Function1<Throwable, Unit> {
    override fun invoke(t: Throwable) {
        view.showToast(t.localizedMessage)
        view.hideProgress()
    }
}
