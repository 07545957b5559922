/*
 * Converts a failed vendor favourite call into an error on the Single as a new Throwable carrying
 * just the message, taken from the cause for undeliverable errors.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class VendorFavouriteErrorHandler(
    private val emitter: SingleEmitter<in GeneralSuccessResponse>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
