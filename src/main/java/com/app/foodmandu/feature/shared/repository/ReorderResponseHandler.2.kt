package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.emitErrorMessage
import com.app.foodmandu.feature.UniversalSearch.emitResponseBody
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class ReorderResponseHandler(
        private val event: SingleEmitter<ReorderResponse>,
        private val repository: OrderRepository
) : (Response<ReorderResponse>) -> Unit {

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun invoke(response: Response<ReorderResponse>) {

        when {
            // The body is checked for null before emitResponseBody, so an empty 2xx reply is
            // reported through errorFromResponse.
            response.isSuccessful && response.body() != null -> response.emitResponseBody(event)
            response.code() == 503 -> "503".emitErrorMessage(event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
