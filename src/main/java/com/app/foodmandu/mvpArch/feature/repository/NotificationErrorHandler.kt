/*
 * Reports failures to a SingleEmitter of NotificationResponse, and replaces most error messages
 * with a fixed retry prompt.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.NotificationResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class NotificationErrorHandler constructor(
        private val event: SingleEmitter<in NotificationResponse>
) : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
        // Only an UndeliverableException keeps its text, taken from its cause; every other
        // Throwable goes to emitErrorMessage with the fixed string, so its own message is dropped.
        when (e)
        {
            is UndeliverableException -> event.onError(Throwable(e.cause?.localizedMessage))
            else -> InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", event)
        }
    }

}
