/*
 * Error handler for the push-token request that makes no call on any view.
 */
package com.app.foodmandu.mvpArch.feature.login

internal object PushTokenError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        it.localizedMessage
    }
}
