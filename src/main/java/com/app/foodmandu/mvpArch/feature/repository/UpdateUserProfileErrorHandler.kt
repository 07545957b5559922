/*
 * Forwards an update-profile failure to the emitter as a new Throwable built only from a message.
 * For an UndeliverableException, that message is taken from its cause.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class UpdateUserProfileErrorHandler(private val emitter: SingleEmitter<in GeneralSuccessResponse>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) = when (throwable) {
        is UndeliverableException -> emitter.onError(Throwable(throwable.cause?.localizedMessage))
        else -> emitter.onError(Throwable(throwable.localizedMessage))
    }
}
