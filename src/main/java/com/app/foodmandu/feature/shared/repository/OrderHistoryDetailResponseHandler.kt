/*
 * Converts a Retrofit order-history-detail response into success or error on the SingleEmitter,
 * with the repository building errors for unexpected statuses.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class OrderHistoryDetailResponseHandler(
        private val event: SingleEmitter<in OrderHistoryDetailResponse>,
        private val repository: OrderRepository
) : (Response<OrderHistoryDetailResponse>) -> Unit {

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun invoke(response: Response<OrderHistoryDetailResponse>) {

        val responseBody = response.body()

        when {
            // Success also needs a non-null body: a 204 with no body fails this check, is not 503,
            // and so reaches errorFromResponse(204, null).
            response.isSuccessful && responseBody != null -> event.onSuccess(responseBody)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
