/*
 * Reports any Throwable to the city-list emitter, replacing all but UndeliverableException with a
 * fixed retry message.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GetCityResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

// Handles a failed network call by emitting an error

internal class DirectionMapCityErrorHandler(
    private val event: SingleEmitter<in List<GetCityResponse>>
) : (Throwable) -> Unit {
    override operator fun invoke(err: Throwable) {
        // Only this branch keeps the original text, taken from the wrapped cause.
        if (err is UndeliverableException) {
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", event)
    }
}
