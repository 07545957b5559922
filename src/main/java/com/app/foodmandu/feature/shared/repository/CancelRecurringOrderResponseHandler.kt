/*
 * Routes a Retrofit response of the cancel-recurring-order call to the SingleEmitter, choosing how
 * to emit by status code.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class CancelRecurringOrderResponseHandler(
        private val event: SingleEmitter<in GeneralSuccessResponse>,
        private val repository: OrderRepository
) : (Response<GeneralSuccessResponse>) -> Unit {

    override fun invoke(response: Response<GeneralSuccessResponse>) {

        val responseBody = response.body()

        when {
            // Any 2xx response goes to emitResponseBody as a whole response, whether or not a body
            // is present.
            response.isSuccessful -> InlineHelpers.emitResponseBody(response, event)
            // A 503 gets its own error, while a status such as 404 reaches errorFromResponse(404,
            // error body text).
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
