/*
 * Handles a failed home-action log by printing its stack trace, nothing more.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

internal object LogActionErrorHandler : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
