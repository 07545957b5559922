/*
 * Holds the notification and home interactors that the fetch mapper and version action call, plus
 * a flag so the update prompt appears once per presenter.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor

class AllNotificationPresenter : BasePresenter<AllNotificationView>() {

    public var updatePromptShown = false
    val notificationInteractor = NotificationInteractor()
    val homeInteractor= HomeInteractor()
    
}
