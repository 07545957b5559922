/*
 * Maps an upstream failure of the order-history-detail call onto the SingleEmitter as an error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.OrderHistoryDetailResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class OrderHistoryDetailErrorHandler(
        private val event: SingleEmitter<in OrderHistoryDetailResponse>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // Only an UndeliverableException keeps its cause's message; any other failure, such as a
        // timeout, becomes the fixed generic message.
        when (error) {
            is UndeliverableException -> event.onError(Throwable(error.cause?.localizedMessage))
            else -> InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
        }
    }
}
