/*
 * Passes a failure of the order bookmark request to the emitter, after printing the stack trace.
 * Errors that are not undeliverable are replaced by one fixed retry message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class DoOrderBookmarkErrorHandler(private val event: SingleEmitter<in GeneralSuccessResponse>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        // For an UndeliverableException only the wrapped cause's message goes on, and it is null
        // if no cause is set.
        if (e is UndeliverableException) {
            val cause = e.cause
            event.onError(Throwable(cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)

        }
    }
}
