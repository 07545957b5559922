/*
 * Reports a failure of the vendor list call to the emitter. An UndeliverableException is passed on
 * with its cause's localized message, while any other failure is swapped for a fixed generic
 * message, hiding its own text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorDetailDto
import io.reactivex.exceptions.UndeliverableException

internal class VendorDetailsErrorHandler (
    private val emitter: io.reactivex.SingleEmitter<in List<VendorDetailDto>>
) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            return InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
