/*
 * Maps failures of the delete-carts request to onError. An undeliverable error keeps its cause's
 * message. Any other failure is replaced by a fixed generic message, so its own text is dropped.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class DeleteCartsErrorHandler(
        private val event: SingleEmitter<in List<ShoppingCart>>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        // UndeliverableException wraps the real failure. A null cause yields a Throwable without a
        // message.
        if (throwable is UndeliverableException) {
            val localizedMessage = throwable.cause?.localizedMessage
            val error = Throwable(localizedMessage)
            event.onError(error)
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
        }

    }

}
