/*
 * Turns a failure from the profile request into an error on the waiting Single. When the failure
 * is an UndeliverableException, the message comes from its cause. If signalling the emitter
 * throws, the exception is logged instead of propagated.
 */
package com.app.foodmandu.mvpArch.feature.repository

import android.util.Log
import com.app.foodmandu.model.response.userinfo.UserInfoResponse
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class GetProfileErrorHandler(private val emitter: SingleEmitter<in UserInfoResponse>) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable)  {
        // Anything thrown by emitter.onError is caught below and only logged.
        try {
            when (throwable) {
                is UndeliverableException -> emitter.onError(Throwable(throwable.cause?.localizedMessage))
                else -> emitter.onError(Throwable(throwable.localizedMessage))
            }
        } catch (throwable1: Throwable) {
            val tag = "getProfileError"
            Log.e(tag,throwable1.localizedMessage?:"")
        }
    }
}
