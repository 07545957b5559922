/*
 * Turns any Throwable into a message-only error on the stored GeneralSuccessResponse emitter.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

// Handles a failed network call by emitting an error

internal class AddAddressErrorHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>
) : (Throwable) -> Unit {
    override operator fun invoke(err: Throwable) {
        // UndeliverableException wraps the real failure, so its cause's message is used; a null
        // cause gives a null message.
        if (err is UndeliverableException) {
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
            event.onError(Throwable(err.localizedMessage))
    }
}
