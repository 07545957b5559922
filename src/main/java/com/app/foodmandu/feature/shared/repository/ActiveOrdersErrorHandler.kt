/*
 * Turns a failed active-orders request into an error on the emitter. A wrapped undeliverable error
 * passes on its cause's message, which is null if there is no cause. Any other error becomes a
 * fixed retry message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.homePageLayout.ActiveOrdersItem
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ActiveOrdersErrorHandler(
    private val emitter: SingleEmitter<in List<ActiveOrdersItem>>
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (t is UndeliverableException) {
            emitter.onError(Throwable(t.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
