/*
 * Callbacks that notification actions make on the screen: show a fetched page, or report an error
 * with a page number.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

interface NotificationView: BaseView {
    fun showNotifications(notificationResponse: NotificationResponse?)
    fun showError(pageNumber: Int, error: String?)
}
