/*
 * Passes the notification response, null included, to the view, but only when the handler was
 * built with a page number.
 */
package com.app.foodmandu.feature.bottomNav

import com.app.foodmandu.model.NotificationResponse

internal class NotificationsResponseHandler(private val pageNumber: Int?, private val view: MainActivityView) : Function1<NotificationResponse?,Unit> {

    override fun invoke(notificationResponse: NotificationResponse?) {
        pageNumber?.let {

            view.showNotifications(notificationResponse)
        }
    }
}
