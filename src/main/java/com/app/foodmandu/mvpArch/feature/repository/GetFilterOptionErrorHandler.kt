/*
 * Turns a failure of the filter-option request into onError after printing its stack trace. An
 * undeliverable error keeps its cause's message, and any other failure is replaced by a fixed
 * generic message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.restaurant.storeProduct.filterOption.FilterOptionResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GetFilterOptionErrorHandler(
        private val event: SingleEmitter<in FilterOptionResponse>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        throwable.printStackTrace()

        // UndeliverableException wraps the real error. A null cause gives a Throwable with no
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
