/*
 * Declares the callbacks a general-notification screen receives: loaded pages with a refresh flag,
 * errors with a code and message, and a request to go home.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

interface GeneralNotificationView: BaseView {
    fun onNotificationsLoaded(notifications: NotificationResponse?, isRefresh: Boolean)
    fun showError(errorCode: Int, message: String?)
    fun navigateHome()
}
