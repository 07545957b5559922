/*
 * Maps any failure of the store product search onto the single emitter as an error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.StoreProductsItem
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class SearchErrorHandler(
    private val emitter: SingleEmitter<in List<StoreProductsItem>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // For UndeliverableException the wrapped cause's message is used. Every other error gets
        // one fixed message via InlineHelpers.
        if (error is UndeliverableException) {
            emitter.onError(Throwable(error.cause?.localizedMessage))
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", emitter)
        }
    }
}
