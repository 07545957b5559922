/*
 * Reports a failed order history request to the emitter. Undeliverable errors keep their cause's
 * message, and all others get one fixed retry message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.orderHistory.OrderHistoryResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GetOrderHistoryErrorHandler(private val event: SingleEmitter<in OrderHistoryResponse>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // The emitter receives a new Throwable with only the cause's localized message, which is
        // null if the cause is null.
        if (e is UndeliverableException) {
            val cause = e.cause
            event.onError(Throwable(cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)

        }
    }
}
