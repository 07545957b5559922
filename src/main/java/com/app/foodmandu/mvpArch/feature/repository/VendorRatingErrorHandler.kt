/*
 * Maps a vendor rating failure onto the emitter. Only an UndeliverableException keeps a message,
 * taken from its cause. Every other failure is replaced by a fixed user-facing message sent
 * through InlineHelpers.emitErrorMessage.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class VendorRatingErrorHandler(
    private val emitter: SingleEmitter<in VendorRatingResponse>
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = when (throwable) {
        is UndeliverableException -> emitter.onError(Throwable(throwable.cause?.localizedMessage))
        else -> InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", emitter)
    }
}
