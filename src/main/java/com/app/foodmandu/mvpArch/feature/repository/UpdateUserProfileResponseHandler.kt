/*
 * Maps the update-profile response onto the emitter. A success with a body is emitted, while
 * failures become error signals.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class UpdateUserProfileResponseHandler(private val emitter: SingleEmitter<in GeneralSuccessResponse>,
                                                private val repository: UpdateProfileRepository
                                                ) : Function1<Response<GeneralSuccessResponse>, Unit> {
    override fun invoke(response: Response<GeneralSuccessResponse>) =
        when {
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, emitter)
            // For example, a 503 emits the message "503", while a 404 goes to
            // repository.errorFromResponse(404, error body text).
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
}
