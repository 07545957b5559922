/*
 * Callbacks the presenter side makes: a page of results with a reload flag, a failure with the
 * page to retry, and a signal that app info has been stored.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

interface OrderNotificationView : BaseView {
    fun showNotifications(response: NotificationResponse?, reloadData: Boolean)
    fun showError(nextPageId: Int, localizedMessage: String?)
    fun onAppInfoSaved()
}
