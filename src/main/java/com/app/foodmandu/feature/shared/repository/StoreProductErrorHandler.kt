/*
 * Converts a failed store-products call into an error on the Single, rebuilding it as a plain
 * Throwable with only the message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.restaurant.storeProduct.StoreProductResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class StoreProductErrorHandler(
    private val emitter: SingleEmitter<in StoreProductResponse>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        // Undeliverable errors report their cause's message instead.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            emitter.onError(Throwable(e.localizedMessage))
        }
    }
}
