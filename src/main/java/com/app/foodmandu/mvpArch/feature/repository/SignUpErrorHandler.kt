/*
 * Forwards a sign-up failure to the emitter as a new Throwable that carries only a message. An
 * UndeliverableException contributes its cause's message instead of its own.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class SignUpErrorHandler(private val emitter: SingleEmitter<in GeneralSuccessResponse>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = when (throwable) {
        is UndeliverableException -> emitter.onError(Throwable(throwable.cause?.localizedMessage))
        else -> emitter.onError(Throwable(throwable.localizedMessage))
    }
}
