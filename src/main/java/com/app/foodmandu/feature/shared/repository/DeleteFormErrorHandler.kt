/*
 * Reports a failed delete-form request on the emitter. It uses the cause's message for a wrapped
 * undeliverable error and the error's own message otherwise.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.model.response.deleteAccount.DeleteAccountFormResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

class DeleteFormErrorHandler(
    private val emitter: SingleEmitter<in DeleteAccountFormResponse>
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        if (t is UndeliverableException)
            emitter.onError(Throwable(t.cause?.localizedMessage))
        else emitter.onError(Throwable(t.localizedMessage))
    }
}
