/*
 * Routes the reply to an account deletion request to the emitter. Any 2xx reply is passed to
 * emitResponseBody, and a 503 becomes the error message "503". Other codes become the error that
 * the delete-account repository builds from the code and error body.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

class DeleteAccountSuccessHandler(
    private val emitter: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: DeleteAccountRepository
) : (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(res: Response<GeneralSuccessResponse>) {
        when {
            res.isSuccessful -> InlineHelpers.emitResponseBody(res, emitter)
            res.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(
                repository.errorFromResponse(
                    res.code(),
                    res.errorBody()?.string()
                )
            )
        }
    }
}
