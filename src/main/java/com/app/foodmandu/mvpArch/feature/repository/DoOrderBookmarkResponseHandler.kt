/*
 * Maps the bookmark reply to the emitter. A 2xx reply with a body succeeds, a 503 gets a short
 * fixed message, and everything else becomes an OrderHistoryRepository-built error.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class DoOrderBookmarkResponseHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>,
    private val repository: OrderHistoryRepository
) :
    (Response<GeneralSuccessResponse>) -> Unit {
    override fun invoke(response: Response<GeneralSuccessResponse>) {
        // Both checks must hold. A 200 whose body failed to arrive as an object (null body) is
        // treated as a failure and reaches errorFromResponse with code 200.
        if (response.isSuccessful && response.body() != null) {
            InlineHelpers.emitResponseBody(response, event)
        }
        else if (response.code() == 503)
            // A 503 is checked before the general case, so its error body is never read.
            InlineHelpers.emitErrorMessage("503", event)
        else{
            event.onError(
                repository.errorFromResponse(response.code(), response.errorBody()?.string())
            )
        }
    }
}
