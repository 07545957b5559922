/*
 * Shows the message of a failed app-info load as a toast, if there is one.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

internal class VersionCodeErrorHandler(private val view: OffersNotificationView):(Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        view.showToast(e?.localizedMessage)
    }
}
