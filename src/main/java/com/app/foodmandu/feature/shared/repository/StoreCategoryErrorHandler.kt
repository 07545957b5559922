/*
 * Converts a failed store-category call into an error on the Single, always as a new Throwable
 * holding only a message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.storeCategory.StoreCategoryResponseItem
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class StoreCategoryErrorHandler(
    private val emitter: SingleEmitter<in List<StoreCategoryResponseItem>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Unwraps RxJava's undeliverable wrapper; with no cause, the message is null.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
