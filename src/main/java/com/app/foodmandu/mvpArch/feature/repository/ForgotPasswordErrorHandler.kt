/*
 * Turns any Throwable into an onError on a SingleEmitter of GeneralSuccessMessageResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessMessageResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class ForgotPasswordErrorHandler constructor(
        private val event: SingleEmitter<in GeneralSuccessMessageResponse>
) : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
        // An UndeliverableException is unwrapped to its cause; either way only the message text
        // goes into a new Throwable, and it is null if the source had none.
        when (e)
        {
            is UndeliverableException -> event.onError(Throwable(e.cause?.localizedMessage))
            else -> event.onError(Throwable(e.localizedMessage))
        }
    }

}
