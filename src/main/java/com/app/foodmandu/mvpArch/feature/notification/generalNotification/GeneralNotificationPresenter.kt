/*
 * Holds the interactors and shared state that the notification callbacks reach through the
 * presenter; updateDialogShown keeps the app-update dialog from being shown more than once per
 * presenter.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor

class GeneralNotificationPresenter: BasePresenter<GeneralNotificationView>() {

    val notificationInteractor = NotificationInteractor()
    val homeInteractor = HomeInteractor()
    var updateDialogShown = false

}
