/*
 * Reports a failed page load to the view with the page to fall back to, so a failure on page 3
 * reports page 2 while page 1 stays 1; a null pageNumber reports nothing.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

internal class NotificationsErrorHandler(
    private val pageNumber: Int?,
    private val view: GeneralNotificationView
) : Function1<Throwable, Unit> {
    override fun invoke(throwable: Throwable) {
        pageNumber?.let {
            val page = if (it > 1) it - 1 else it
            view.showError(page, throwable.localizedMessage)
        }
    }
}
