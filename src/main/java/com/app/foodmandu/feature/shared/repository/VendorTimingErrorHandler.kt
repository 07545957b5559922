/*
 * Sends the timing emitter a new Throwable bearing only the failure's localized message, or the
 * cause's message when an UndeliverableException wraps the real error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.VendorTimingDto
import io.reactivex.exceptions.UndeliverableException

internal class VendorTimingErrorHandler (
    private val emitter: io.reactivex.SingleEmitter<in List<VendorTimingDto>>
) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            return emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
