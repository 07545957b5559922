/*
 * Passes a failed universal restaurant search on to the emitter as an error holding just a
 * message. For UndeliverableException, the message is taken from the wrapped cause.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.CategoryResult
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class UniversalSearchRestaurantErrorHandler(
    private val emitter: SingleEmitter<in List<CategoryResult>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException)
            emitter.onError(Throwable(error.cause?.localizedMessage))
        else
            emitter.onError(Throwable(error.localizedMessage))
    }
}
