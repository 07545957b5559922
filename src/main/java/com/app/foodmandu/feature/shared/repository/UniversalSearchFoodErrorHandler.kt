/*
 * Passes a failed universal food search on to the emitter as an error carrying only a message. The
 * message is taken from the cause when RxJava wrapped the failure as undeliverable.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.RestaurantSearchDTO
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class UniversalSearchFoodErrorHandler(
    private val emitter: SingleEmitter<in List<RestaurantSearchDTO>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException)
            emitter.onError(Throwable(error.cause?.localizedMessage))
        else
            emitter.onError(Throwable(error.localizedMessage))
    }
}
