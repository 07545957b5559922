package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class ClaimARPrizeErrorHandler(
    private val emitter: SingleEmitter<GeneralSuccessResponse>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Only the message survives. The original exception type and stack trace are dropped, and
        // the message may be null.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
