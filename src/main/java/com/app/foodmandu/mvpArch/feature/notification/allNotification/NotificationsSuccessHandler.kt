/*
 * Passes the response and the reload flag to the view, even when the response is null. Nothing
 * reaches the view when the page number is null.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.model.NotificationResponse

internal class NotificationsSuccessHandler(
    private val pageNumber: Int?,
    private val view: AllNotificationView,
    private val reloadData: Boolean
) : (NotificationResponse?) -> Unit {
    override fun invoke(response: NotificationResponse?) {
        pageNumber?.let { view.showNotifications(response, reloadData) }
    }
}
