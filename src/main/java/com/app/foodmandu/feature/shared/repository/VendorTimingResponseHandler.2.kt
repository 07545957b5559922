package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorTimingDto
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class VendorTimingResponseHandler(
    private val emitter: SingleEmitter<List<VendorTimingDto>>,
    private val repository: StoreRepository
) : Function1<Response<List<VendorTimingDto>>, Unit> {
    override fun invoke(response: Response<List<VendorTimingDto>>) {
        return when {
            // Success means a 2xx status plus a body. A 2xx with no body is reported as an error,
            // not as an empty list.
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            response.code() == 503 -> {
                // Service-unavailable is reported with the literal message "503".
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))

            }
        }
    }
}
