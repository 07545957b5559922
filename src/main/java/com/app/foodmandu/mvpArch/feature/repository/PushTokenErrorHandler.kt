/*
 * Turns any Throwable into an onError on a SingleEmitter of GeneralSuccessResponse.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class PushTokenErrorHandler constructor(
        private val event: SingleEmitter<in GeneralSuccessResponse>
) : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
        // An UndeliverableException is unwrapped to its cause; in both cases only the message
        // text, possibly null, is kept in a new Throwable.
        when (e)
        {
            is UndeliverableException -> event.onError(Throwable(e.cause?.localizedMessage))
            else -> event.onError(Throwable(e.localizedMessage))
        }
    }

}
