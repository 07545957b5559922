/*
 * Turns a failure of the favourite toggle into onError after printing its stack trace. An
 * undeliverable error keeps its cause's message, and any other failure becomes a fixed generic
 * message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class MakeFoodFavouriteErrorHandler(
        private val event: SingleEmitter<in GeneralSuccessResponse>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        throwable.printStackTrace()

        // A null cause gives a Throwable with a null message.
        if (throwable is UndeliverableException) {
            val localizedMessage = throwable.cause?.localizedMessage
            val error = Throwable(localizedMessage)
            event.onError(error)
        } else {
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again later", event)
        }

    }

}
