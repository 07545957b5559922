/*
 * Sends the emitter a new Throwable holding just the failure's localized message, or the cause's
 * message when the failure is an UndeliverableException.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.exceptions.UndeliverableException

internal class ClaimARPrizeErrorHandler (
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
