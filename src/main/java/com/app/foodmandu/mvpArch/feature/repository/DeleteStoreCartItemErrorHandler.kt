package com.app.foodmandu.mvpArch.feature.repository

import io.reactivex.SingleEmitter

/**
 * Passes a failure of this request on to the subscriber.
 */
internal class DeleteStoreCartItemErrorHandler(private val event: SingleEmitter<*>) : (Throwable) -> Unit {

    override fun invoke(throwable: Throwable) {
        event.onError(throwable)
    }

}
