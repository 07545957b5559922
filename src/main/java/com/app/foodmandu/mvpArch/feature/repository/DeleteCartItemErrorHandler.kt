package com.app.foodmandu.mvpArch.feature.repository

/**
 * Holds no emitter, so a failure of this request never reaches the subscriber.
 */
internal object DeleteCartItemErrorHandler : (Throwable) -> Unit {

    // Errors of this request are ignored.
    override fun invoke(throwable: Throwable) {

    }

}
