/*
 * Rewraps any failure as a plain Throwable with the localized message for the emitter, reading the
 * message of the cause when an UndeliverableException arrives.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.ar.ARPreResult
import io.reactivex.exceptions.UndeliverableException

internal class PreResultArGameErrorHandler(
    private val emitter: io.reactivex.SingleEmitter<in ARPreResult>
) : ((Throwable) -> Unit) {
    override operator fun invoke(e: Throwable) {
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            return emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
