/*
 * Settles a GeneralSuccessResponse Single from a Retrofit reply; branches are checked in order, so
 * the 503 branch is reached only when the reply was not a 2xx with a body.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * ChangePasswordResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class ChangePasswordResponseHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: ChangePasswordRepository
) : (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        when {
            // Requiring a body means a 200 with no body goes on to the later branches, ending in
            // errorFromResponse with a null error body.
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, event)
            }
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> {
                event.onError(
                    repository.errorFromResponse(
                        response.code(),
                        response.errorBody()?.string()
                    )
                )
            }
        }
    }
}
