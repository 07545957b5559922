/*
 * Turns any Throwable into an error on the GeneralSuccessResponse emitter, keeping only its
 * message text.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

// Handles a failed network call by emitting an error

internal class ChangePasswordErrorHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>
) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        // For an UndeliverableException the wrapped cause supplies the message instead.
        if (err is UndeliverableException) {
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
            event.onError(Throwable(err.localizedMessage))
    }
}
