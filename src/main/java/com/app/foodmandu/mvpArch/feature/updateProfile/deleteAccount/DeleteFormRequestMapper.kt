/*
 * Maps the auth token emitted by the presenter's createSingle to the form request, going through
 * the presenter's interactor and passing its disposables along.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import io.reactivex.SingleSource

internal class DeleteFormRequestMapper(private val presenter: DeleteAccountPresenter) : Function1<String, SingleSource<out DeleteAccountFormResponse>> {
    override fun invoke(authToken: String): SingleSource<out DeleteAccountFormResponse> {
        with(presenter) {
            return interactor.getDeleteForm(authToken, disposables)
        }
    }
}
