/*
 * Maps a failed delete-cart call onto the waiting Single: an UndeliverableException passes on its
 * cause's message, and any other error becomes the generic retry message, dropping its own text.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.addtocart.ShoppingCartResponseItem

import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers

class DeleteCartErrorHandler(
        private val event: SingleEmitter<in List<ShoppingCartResponseItem>>) :
        (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException) {
            event.onError(Throwable(error.cause?.localizedMessage))
        } else
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
    }

}
