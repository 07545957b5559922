/*
 * Turns any Throwable into an onError on a SingleEmitter of LoginResponseDto.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.login.LoginResponseDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class LoginErrorHandler constructor(
        private val event: SingleEmitter<in LoginResponseDto>
) : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
        // An UndeliverableException is unwrapped to its cause, and the new Throwable keeps only
        // the message text, which is null if none was set.
        when (e)
        {
            is UndeliverableException -> event.onError(Throwable(e.cause?.localizedMessage))
            else -> event.onError(Throwable(e.localizedMessage))
        }
    }

}
