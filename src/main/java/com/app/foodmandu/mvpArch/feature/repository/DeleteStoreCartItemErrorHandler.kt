package com.app.foodmandu.mvpArch.feature.repository

/**
 * Holds no emitter, so failures of this request never reach the subscriber.
 */
internal object DeleteStoreCartItemErrorHandler : (Throwable) -> Unit {

    // Errors of this request are ignored.
    override fun invoke(throwable: Throwable) {
    }

}
