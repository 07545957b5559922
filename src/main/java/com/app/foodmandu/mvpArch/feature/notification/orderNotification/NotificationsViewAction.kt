/*
 * Fetches one page of order-category notifications for an OrderNotificationView: the result of the
 * presenter's createSingle feeds fetchNotifications, and the outcome reaches the view on the main
 * thread. The subscription is added to the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class NotificationsViewAction(
    private val presenter: OrderNotificationPresenter,
    private var pageNumber: Int?,
    private val pageSize: Int?,
    private val reloadData: Boolean
) :
    MvpBasePresenter.ViewAction<OrderNotificationView> {

    override fun run(view: OrderNotificationView) {
        // If createSingle returns null, the whole chain is skipped and the view hears nothing.
        presenter.createSingle()
            ?.flatMap {
                presenter.notificationInteractor.fetchNotifications(
                    it,
                    pageNumber,
                    pageSize,
                    "Order",
                    presenter.disposables
                )
            }?.observeOnMain()
            ?.subscribe({
                if (pageNumber != null) {
                    view.showNotifications(it, reloadData)
                }
            }, {
                // Reports the page to retry. A failed page 3 gives 2, and page 1 stays 1. A null
                // pageNumber reports nothing, just as the success path shows nothing.
                pageNumber?.let { pageNumber ->
                    view.showError(if (pageNumber > 1) pageNumber - 1 else pageNumber, it.localizedMessage)
                }
            })
            ?.let {
                presenter.disposables?.add(it)
            }
    }
}
