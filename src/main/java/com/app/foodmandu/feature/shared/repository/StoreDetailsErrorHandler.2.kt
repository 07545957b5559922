package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.VendorDetailDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class StoreDetailsErrorHandler(
    private val emitter: SingleEmitter<List<VendorDetailDto>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // A wrapped UndeliverableException reports its cause's message. Every other failure
        // becomes the fixed retry text below, discarding its own message.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.",
                emitter)
        }
    }
}
