/*
 * Passes a failed home layout call to its Single as an error carrying the failure's message, or
 * the cause's message when the error is an UndeliverableException.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.homePageLayout.HomePageLayoutResponse

import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class HomePageLayoutErrorHandler(private val event: SingleEmitter<in HomePageLayoutResponse>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException) {
            event.onError(Throwable(error.cause?.localizedMessage))
        } else {
            event.onError(Throwable(error.localizedMessage))
        }
    }
}
