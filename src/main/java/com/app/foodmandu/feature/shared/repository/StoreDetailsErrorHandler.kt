/*
 * Generic error callback. An UndeliverableException is reported with its cause's message, and
 * every other failure is replaced by one fixed user-facing message, so the original text is
 * dropped.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import io.reactivex.exceptions.UndeliverableException

internal class StoreDetailsErrorHandler<T> (
    private val emitter: io.reactivex.SingleEmitter<in T>

) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
