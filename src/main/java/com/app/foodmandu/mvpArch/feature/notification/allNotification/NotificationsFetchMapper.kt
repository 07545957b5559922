/*
 * Turns the String passed in from an upstream Single into the interactor's notification fetch. It
 * sends the captured page number, size and category with the presenter's disposables, and its
 * function type fits a flatMap.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.model.NotificationResponse
import io.reactivex.SingleSource

internal class NotificationsFetchMapper(
    private val presenter: AllNotificationPresenter,
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val category: String?
) : (String) -> SingleSource<out NotificationResponse> {
    override fun invoke(token: String): SingleSource<out NotificationResponse>
    = presenter.notificationInteractor.fetchNotifications(token, pageNumber, pageSize, category, presenter.disposables)
}
