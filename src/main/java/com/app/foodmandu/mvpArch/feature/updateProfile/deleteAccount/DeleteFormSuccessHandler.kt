/*
 * Passes the loaded form, which may be null, to the view to fill the reason spinner, then hides
 * progress.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse

internal class DeleteFormSuccessHandler(private val view: DeleteAccountView) : Function1<DeleteAccountFormResponse?, Unit> {
    override fun invoke(response: DeleteAccountFormResponse?) {
        view.showDeleteForm(response)
        view.hideProgress()
    }
}
