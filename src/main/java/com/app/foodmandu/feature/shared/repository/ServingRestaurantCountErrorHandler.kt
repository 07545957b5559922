package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.ServingRestaurant
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

/**
 * Error handler object for Error response.
 *
 * @property event (SingleEmitter<in ServingRestaurant>) Emitter to emit handle error.
 */
internal class ServingRestaurantCountErrorHandler(private val event: SingleEmitter<in ServingRestaurant>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // UndeliverableException wraps the real failure, so its cause's message is emitted. Only
        // the message is kept, not the stack trace.
        if (error is UndeliverableException) {
            event.onError(Throwable(error.cause?.localizedMessage))
        } else {
            event.onError(Throwable(error.localizedMessage))
        }
    }
}
