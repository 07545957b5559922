package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorDetailDto
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class StoreDetailsResponseHandler(
    private val emitter: SingleEmitter<List<VendorDetailDto>>,
    private val repository:StoreRepository
) : Function1<Response<List<VendorDetailDto>>, Unit> {
    override fun invoke(response: Response<List<VendorDetailDto>>) {
        return when {
            // A body is required as well as a 2xx code, so an empty success is reported through
            // errorFromResponse.
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                // The status code and the raw error text, or null when there is no error body, are
                // used to build the Throwable.
                emitter.onError(repository.errorFromResponse(response.code(), response
                    .errorBody()?.string()))
            }
        }
    }
}
