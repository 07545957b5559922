/*
 * Turns an auth token into a notification-page request through the presenter's notification
 * interactor. Page number, page size and category are captured at construction, so the same
 * request is issued once the token is known, and the presenter's disposables are passed along.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.model.NotificationResponse
import io.reactivex.SingleSource

internal class FetchNotificationsForToken(
    private val presenter: GeneralNotificationPresenter,
    private val pageNumber: Int?,
    private val pageSize: Int?,
    private val category: String?
) : Function1<String, SingleSource<out NotificationResponse>> {
    override fun invoke(token: String): SingleSource<out NotificationResponse> {
        return presenter.notificationInteractor.fetchNotifications(
            token,
            pageNumber,
            pageSize,
            category,
            presenter.disposables
        )
    }
}
