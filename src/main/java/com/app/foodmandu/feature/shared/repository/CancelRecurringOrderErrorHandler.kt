/*
 * Passes a failure of the cancel-recurring-order call to the waiting SingleEmitter as a new
 * Throwable that carries only the message text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class CancelRecurringOrderErrorHandler(
        private val event: SingleEmitter<in GeneralSuccessResponse>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        // An UndeliverableException is unwrapped so that its cause supplies the message.
        when (error) {
            is UndeliverableException -> event.onError(Throwable(error.cause?.localizedMessage))
            else -> event.onError(Throwable(error.localizedMessage))
        }
    }
}
