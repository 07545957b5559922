/*
 * Routes the delete-form reply to the emitter. A successful reply with a body goes to
 * emitResponseBody, and a 503 becomes the error message "503". Everything else goes through the
 * delete-account repository's error builder.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class DeleteFormSuccessHandler(
    private val emitter: SingleEmitter<in DeleteAccountFormResponse>,
    private val repository: DeleteAccountRepository
) : (Response<DeleteAccountFormResponse>) -> Unit {
    override fun invoke(res: Response<DeleteAccountFormResponse>) {
        when {
            // A 2xx reply without a body fails this guard. It is reported through
            // errorFromResponse with its 2xx code.
            res.isSuccessful && res.body() != null -> InlineHelpers.emitResponseBody(res, emitter)
            res.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(repository.errorFromResponse(res.code(), res.errorBody()?.string()))
        }
    }
}
