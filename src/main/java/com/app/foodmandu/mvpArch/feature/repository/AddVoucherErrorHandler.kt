/*
 * Turns a failure of the add-voucher call into an error on the Single.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.feature.UniversalSearch.InlineHelpers
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class AddVoucherErrorHandler(
    private val event: SingleEmitter<in GeneralSuccessResponse>
) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        if (err is UndeliverableException) {
            // An UndeliverableException wraps the real failure, so its cause's message is used;
            // any other error gets the generic retry message.
            event.onError(Throwable(err.cause?.localizedMessage))
        } else
            InlineHelpers.emitErrorMessage("Something went wrong. Please try again.", event)
    }
}
