package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.ar.ARPreResult
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class PreResultArGameErrorHandler(
    private val emitter: SingleEmitter<ARPreResult>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Unwraps UndeliverableException to its cause's message. Any other error keeps its own
        // message, which may be null.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
