/*
 * Screen callbacks: show a notification page with a reload flag, report an error for a page
 * number, and refresh the version info.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

interface AllNotificationView: BaseView{
    fun showNotifications(notifications: NotificationResponse?, reloadData: Boolean)
    fun showPageError(pageNumber: Int, message: String?)
    fun refreshVersionInfo()
}
