/*
 * Declares the callbacks that the notification page action and the app-info handlers call on the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.NotificationResponse

interface OffersNotificationView : BaseView {

    fun showNotifications(r: NotificationResponse?,reloadData:Boolean)
    fun showAppInfo()


    fun showPageError(page : Int, message: String?)
}
