/*
 * Ends the validate-request Single with an error carrying the failure's message, taking the
 * cause's message when RxJava wrapped it in an UndeliverableException.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse

import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class ValidateRequestErrorHandler(private val event: SingleEmitter<in GeneralSuccessResponse>) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException) {
            event.onError(Throwable(error.cause?.localizedMessage))
        } else {
            event.onError(Throwable(error.localizedMessage))
        }
    }

}
