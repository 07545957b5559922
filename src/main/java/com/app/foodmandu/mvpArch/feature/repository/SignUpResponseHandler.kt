/*
 * Maps the sign-up response onto the emitter. A success with a body is emitted, 503 becomes the
 * "503" error message, and any other outcome becomes an error from the repository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class SignUpResponseHandler(
    private val emitter: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: SignUpRepository
) : Function1<Response<GeneralSuccessResponse>, Unit> {

    override fun invoke(response: Response<GeneralSuccessResponse>) =
        when {
            // A 2xx response with a null body falls through to the else branch with its own code
            // and no error body text.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, emitter)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
}
