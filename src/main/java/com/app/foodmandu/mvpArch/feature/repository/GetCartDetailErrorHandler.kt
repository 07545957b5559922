/*
 * Turns a failure of the cart-detail request into onError after printing its stack trace. An
 * undeliverable error keeps its cause's message, and everything else becomes a fixed generic
 * message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.FoodItemsDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GetCartDetailErrorHandler(
        private val event: SingleEmitter<in FoodItemsDto>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        throwable.printStackTrace()

        // A null cause leaves the new Throwable without a message.
        if (throwable is UndeliverableException) {
            val localizedMessage = throwable.cause?.localizedMessage
            val error = Throwable(localizedMessage)
            event.onError(error)
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
        }

    }

}
