/*
 * Reports a failure of the feedback data fetch to the emitter. Unlike the fixed-message handlers,
 * it keeps the thrown error's own localized message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.feedbackNew.FeedbackResponseNew
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GetOrderFeedbackTestErrorHandler(private val event: SingleEmitter<in FeedbackResponseNew>) :
    (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        // Undeliverable errors pass on their cause's message, and other errors pass their own
        // message. Either may be null.
        if (e is UndeliverableException) {
            val cause = e.cause
            event.onError(Throwable(cause?.localizedMessage))
        } else {
            event.onError(Throwable(e.localizedMessage))
        }
    }
}
