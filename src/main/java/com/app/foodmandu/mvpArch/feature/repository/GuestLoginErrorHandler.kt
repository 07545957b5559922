/*
 * Forwards a guest login failure to the emitter as a new Throwable that carries only a message.
 * The message comes from the cause when the failure is an UndeliverableException, and the original
 * type is not kept.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.login.LoginResponseDto
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GuestLoginErrorHandler(private val emitter: SingleEmitter<in LoginResponseDto>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = when (throwable) {
        is UndeliverableException -> emitter.onError(Throwable(throwable.cause?.localizedMessage))
        else -> emitter.onError(Throwable(throwable.localizedMessage))
    }
}
