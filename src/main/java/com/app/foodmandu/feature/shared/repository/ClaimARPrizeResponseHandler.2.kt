package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class ClaimARPrizeResponseHandler(
    private val emitter: SingleEmitter<GeneralSuccessResponse>,
    private val repository: StoreRepository
) : Function1<Response<GeneralSuccessResponse>, Unit> {
    /**
     * Success needs both a 2xx status and a non-null body. A 2xx with no body falls through to the
     * last branch with a null error body.
     */
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        return when {
            response.isSuccessful && response.body() != null -> {
                InlineHelpers.emitResponseBody(response, emitter)
            }
            // A 503 fails with the bare message "503" instead of a parsed body.
            response.code() == 503 -> {
                InlineHelpers.emitErrorMessage("503",emitter)
            }
            else -> {
                emitter.onError(repository.errorFromResponse(response.code(), response
                    .errorBody()?.string()))
            }
        }
    }
}
