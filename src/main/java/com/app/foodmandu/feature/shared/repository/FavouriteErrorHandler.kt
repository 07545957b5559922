/*
 * Passes a failure to the emitter as a new Throwable carrying only its localized message, taking
 * the cause's message instead when the failure is an UndeliverableException.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.exceptions.UndeliverableException

internal class FavouriteErrorHandler(
    private val emitter: io.reactivex.SingleEmitter<in GeneralSuccessResponse>
) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            return emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
