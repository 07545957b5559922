/*
 * Reports a failed game pre-result request on the emitter. A wrapped undeliverable error carries
 * its cause's message, and any other error becomes a fixed retry message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.FoodFest.shakeGame.ShakeGamePreResult
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ShakePreResultErrorHandler(
    private val emitter: SingleEmitter<in ShakeGamePreResult>
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (t is UndeliverableException) {
            emitter.onError(Throwable(t.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
