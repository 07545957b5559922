/*
 * Turns a failure of the store auto-suggest request into an error on the waiting single emitter.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.storeAutoSuggest.StoreAutoSuggestItem
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class AutoSuggestErrorHandler(
    private val emitter: SingleEmitter<in List<StoreAutoSuggestItem>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // UndeliverableException wraps the real failure, so the cause's message is passed on. A
        // null cause gives a null message.
        if (error is UndeliverableException) {
            emitter.onError(Throwable(error.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
