/*
 * Forwards a failure to the list emitter as a fresh Throwable with only the localized message,
 * unwrapping an UndeliverableException to its cause first.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.FoodMenuDto
import io.reactivex.exceptions.UndeliverableException

internal class FoodMenuErrorHandler(
    private val emitter: io.reactivex.SingleEmitter<in List<FoodMenuDto>>
) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        // If the wrapped cause is null, the new Throwable's message is null.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            return emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
