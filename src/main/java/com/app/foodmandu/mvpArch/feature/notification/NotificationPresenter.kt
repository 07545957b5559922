/*
 * Supplies notification actions with their two interactors: one that pages notifications and one
 * that logs home actions.
 */
package com.app.foodmandu.mvpArch.feature.notification

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

class NotificationPresenter: BasePresenter<NotificationView>() {
    val interactor = NotificationInteractor()
    val homeInteractor = HomeInteractor()

}
