/*
 * Turns any Throwable into a message-only error on the CategoryResult list emitter.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.CategoryResult
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

// Handles a failed network call by emitting an error

internal class FavouriteErrorHandler(
    private val event: SingleEmitter<in List<CategoryResult>>
) : (Throwable) -> Unit {
    override operator fun invoke(err: Throwable) {
        // UndeliverableException takes its message from the wrapped cause, which may be null.
        if (err is UndeliverableException) {
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
            event.onError(Throwable(err.localizedMessage))
    }
}
