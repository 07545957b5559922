/*
 * Settles a GetAddressResponse Single from a Retrofit reply: body on 2xx, fixed "503" message,
 * else an error from DirectionMapRepository using code and error body.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GetAddressResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * DirectionMapAddressResponseHandler handles:
 * on success
 * on Error
 * errors
 */
internal class DirectionMapAddressResponseHandler(
    private val event: SingleEmitter<in GetAddressResponse>,
    private val repository: DirectionMapRepository
) :
    (Response<GetAddressResponse>) -> Unit {
    override fun invoke(response: Response<GetAddressResponse>) {
        when {
            // No null-body check is made here, unlike the city handler's empty-list fallback.
            response.isSuccessful -> InlineHelpers.emitResponseBody(response, event)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> {
                // Status code and raw error text go to the repository, which builds the Throwable.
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
