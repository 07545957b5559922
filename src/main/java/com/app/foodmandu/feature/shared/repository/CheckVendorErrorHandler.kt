/*
 * Converts any failure of the vendor check call into an error on the emitter, unwrapping
 * UndeliverableException so the subscriber receives the original cause's message.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.EmptyMessageResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class CheckVendorErrorHandler(
    private val emitter: SingleEmitter<in EmptyMessageResponse>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is UndeliverableException)
            emitter.onError(Throwable(error.cause?.localizedMessage))
        else
            emitter.onError(Throwable(error.localizedMessage))
    }
}
