package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.emitErrorMessage
import com.app.foodmandu.feature.UniversalSearch.emitResponseBody
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

internal class CancelRecurringOrderResponseHandler(
        private val event: SingleEmitter<GeneralSuccessResponse>,
        private val repository: OrderRepository
) : (Response<GeneralSuccessResponse>) -> Unit {

    override fun invoke(response: Response<GeneralSuccessResponse>) {

        val responseBody = response.body()

        when {
            // Unlike the other handlers, success is not checked for a null body, so any 2xx reply
            // goes to emitResponseBody.
            response.isSuccessful -> response.emitResponseBody(event)
            response.code() == 503 -> "503".emitErrorMessage(event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }
}
