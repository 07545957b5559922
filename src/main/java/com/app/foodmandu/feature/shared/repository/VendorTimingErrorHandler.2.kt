package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.VendorTimingDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class VendorTimingErrorHandler(
    private val emitter: SingleEmitter<List<VendorTimingDto>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // For UndeliverableException the cause's message is used. If there is no cause, the
        // message is null.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
