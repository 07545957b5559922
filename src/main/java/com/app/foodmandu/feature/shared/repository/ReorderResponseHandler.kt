package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.apiInterface.AsyncHttpResponseHandler
import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.reOrder.ReorderResponse
import io.reactivex.SingleEmitter
import retrofit2.Response

/**
 * Handles the reorder answer: as a Retrofit response it emits the body, "503" or the error the
 * body describes. As a legacy client handler, success and failure both throw
 * NullPointerException; unavailability and finish do nothing.
 */
internal class ReorderResponseHandler(
        private val event: SingleEmitter<in ReorderResponse>,
        private val repository: OrderRepository
) : (Response<ReorderResponse>) -> Unit, AsyncHttpResponseHandler {

    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun invoke(response: Response<ReorderResponse>) {

        when {
            // The body is checked for null before emitResponseBody, so an empty 2xx reply is
            // reported through errorFromResponse.
            response.isSuccessful && response.body() != null -> InlineHelpers.emitResponseBody(response, event)
            response.code() == 503 -> InlineHelpers.emitErrorMessage("503", event)
            else -> event.onError(repository.errorFromResponse(response.code(), response.errorBody()?.string()))
        }
    }

    override fun onFailure(responseCode: Int, responseBody: String, throwable: Throwable) {
        throw NullPointerException()
    }

    override fun onServiceUnavailable(message: String?) {

    }

    override fun onSuccess(statusCode: Int, responseBody: ByteArray?) {
        throw NullPointerException()
    }

    override fun onFinish() {

    }
}
