/*
 * Turns any failure of the favourite-products call into an error on the waiting Single, printing
 * the stack trace first.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class FavouriteProductErrorHandler(
    private val emitter: SingleEmitter<in List<StoreProductsItem>>
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        // Undeliverable wrappers pass on the cause's message, null when there is no cause; any
        // other error becomes a fixed message.
        if (e is UndeliverableException) {
            emitter.onError(Throwable(e.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later",
                emitter)
        }
    }
}
