/*
 * Turns a Retrofit response of the status-test order-detail call into a success or an error on the
 * SingleEmitter.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class OrderHistoryDetailStatusTestResponseHandler(
        private val event: SingleEmitter<in OrderHistoryDetailResponse>,
        private val repository: OrderRepository
) : (Response<OrderHistoryDetailResponse>) -> Unit {

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun invoke(response: Response<OrderHistoryDetailResponse>) {

        val responseBody = response.body()

        when {
            // Only a 2xx with a non-null body is emitted; a failed 503 gets its own error, and
            // anything else, such as 500, goes to errorFromResponse(500, error body text).
            response.isSuccessful && responseBody != null -> event.onSuccess(responseBody)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
