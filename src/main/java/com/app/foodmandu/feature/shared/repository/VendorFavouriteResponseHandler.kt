/*
 * Maps the vendor favourite Retrofit response onto the emitter: a 2xx with a body succeeds, while
 * failures end as errors.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class VendorFavouriteResponseHandler(
    private val emitter: SingleEmitter<in GeneralSuccessResponse>,
    private val repository:StoreRepository
) : Function1<Response<GeneralSuccessResponse>, Unit> {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        return when {
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                // Reached for non-503 failures and for a 2xx with a null body; StoreRepository
                // builds the error from the code and error body text, which may be null.
                emitter.onError(repository.errorFromResponse(response.code(), response
                    .errorBody()?.string()))

            }
        }
    }
}
