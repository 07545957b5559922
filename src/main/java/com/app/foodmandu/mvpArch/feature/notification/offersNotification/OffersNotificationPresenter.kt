/*
 * Holds the two interactors and the updateDialogShown flag. The page action, the mapper and the
 * success handler use these directly.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.notification.NotificationInteractor

class OffersNotificationPresenter : BasePresenter<OffersNotificationView>() {

    val notificationInteractor = NotificationInteractor()
    val homeInteractor = HomeInteractor()
    var updateDialogShown = false


}
