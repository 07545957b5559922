/*
 * Turns the auth token emitted by the presenter's createSingle into the delete call. It uses the
 * request captured at construction and the presenter's interactor and disposables.
 */
package com.app.foodmandu.mvpArch.feature.updateProfile.deleteAccount

import com.app.foodmandu.model.deleteAccount.DeleteAccountRequest
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleSource

internal class DeleteAccountRequestMapper(
    private val presenter: DeleteAccountPresenter,
    private val request: DeleteAccountRequest?
) : Function1<String, SingleSource<out GeneralSuccessResponse>> {
    override fun invoke(authToken: String): SingleSource<out GeneralSuccessResponse> {
        with(presenter) {
            return interactor.requestToDelete(authToken, request, disposables)
        }
    }
}
