/*
 * Turns any Throwable into an onError on a SingleEmitter of LoginResponseDto.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.login.LoginResponseDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class SocialLoginErrorHandler constructor(
        private val event: SingleEmitter<in LoginResponseDto>
) : Function1<Throwable,Unit>
{
    override fun invoke(e: Throwable)
    {
        // An UndeliverableException is unwrapped to its cause; either way only the message text,
        // null if absent, is kept in a new Throwable.
        when (e)
        {
            is UndeliverableException -> event.onError(Throwable(e.cause?.localizedMessage))
            else -> event.onError(Throwable(e.localizedMessage))
        }
    }

}
