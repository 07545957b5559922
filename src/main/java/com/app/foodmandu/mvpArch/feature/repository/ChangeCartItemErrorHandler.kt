/*
 * Turns any failure of the change-cart-item request into onError on the waiting Single. The new
 * Throwable carries only a message, so the original type and stack trace are not kept.
 */
package com.app.foodmandu.mvpArch.feature.repository

import com.app.foodmandu.model.ShoppingCart
import io.reactivex.SingleEmitter
import io.reactivex.exceptions.UndeliverableException

internal class ChangeCartItemErrorHandler(
    private val event: SingleEmitter<in List<ShoppingCart>>
) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {

        // RxJava wraps errors it could not deliver in UndeliverableException, so the message is
        // taken from its cause. A missing cause gives a Throwable with a null message.
        if (throwable is UndeliverableException) {
            val localizedMessage = throwable.cause?.localizedMessage
            val error = Throwable(localizedMessage)
            event.onError(error)
        } else {
            val error = Throwable(throwable.localizedMessage)
            event.onError(error)
        }

    }

}
