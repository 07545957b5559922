/*
 * Forwards a loaded notification page, which may be null, to the view together with the reloadData
 * flag. When pageNumber is null, the result is dropped and the view is not called.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.NotificationResponse

internal class NotificationsLoadedHandler(
    private val pageNumber: Int?,
    private val view: GeneralNotificationView,
    private val reloadData: Boolean
) : Function1<NotificationResponse?, Unit> {
    override fun invoke(notificationResponse: NotificationResponse?) {
        pageNumber?.let {
            view.onNotificationsLoaded(notificationResponse, reloadData)
        }
    }
}
