/*
 * Settles a GeneralSuccessResponse Single from a Retrofit reply: the body on any 2xx, a fixed
 * "503" error, or an error the repository builds from code and error body.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * AddAddressResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class AddAddressResponseHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: AddAddressRepository
) :
    (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        when {
            response.isSuccessful -> InlineHelpers.emitResponseBody(response, event)
            // A 503 ignores the server's error body.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> {
                // string() consumes the error body, so it is read once; a missing body passes
                // null.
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
