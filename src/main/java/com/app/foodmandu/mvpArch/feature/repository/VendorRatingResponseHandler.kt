/*
 * Maps the vendor rating response onto the emitter. A success with a body is emitted, 503 becomes
 * the "503" message, and other codes become an error from the repository.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class VendorRatingResponseHandler(
    private val emitter: SingleEmitter<in VendorRatingResponse>,
    private val repository: VendorRatingRepository
) : Function1<Response<VendorRatingResponse>, Unit> {

    override fun invoke(response: Response<VendorRatingResponse>) =
        when {
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, emitter)
            // A 503 is checked before the general case, so it never reaches errorFromResponse.
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", emitter)
            else -> emitter.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
}
