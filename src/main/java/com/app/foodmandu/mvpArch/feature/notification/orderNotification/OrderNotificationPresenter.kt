/*
 * Holds the state shared by the notification view action and the version-code handlers: the
 * notification and app-info interactors, and a flag that limits the update dialog to one showing
 * per presenter.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor

class OrderNotificationPresenter : BasePresenter<OrderNotificationView>() {

    var updateDialogShown = false

    val notificationInteractor = NotificationInteractor()
    val homeInteractor = HomeInteractor()
}
