/*
 * Loads one page of offer notifications and passes the result or error back to the view. The
 * presenter's createSingle supplies the value that fetchNotifications takes first, together with
 * the "Offer" type. The subscription is added to the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.notification.offersNotification

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class NotificationPageAction(
    private val presenter: OffersNotificationPresenter,
    private val pageNumber: Int?,
    private val limit: Int?,
    private val reloadData: Boolean,
) : MvpBasePresenter.ViewAction<OffersNotificationView>  {
    override fun run(view: OffersNotificationView) {

        presenter.createSingle()
            .flatMap {
                presenter.notificationInteractor.fetchNotifications(it, pageNumber, limit,"Offer",presenter.disposables)
            }
            .observeOnMain()
            ?.subscribe(
                    { r ->
                pageNumber?.let {
                    // Neither callback does anything when pageNumber is null.
                    view.showNotifications(
                        r,
                        reloadData
                    )
                }
            },
                { e ->
                    pageNumber?.let {
                        // The error reports the page before the failed one. If page 3 fails,
                        // showPageError(2, …) is called. Page 1 and lower stay as they are.
                        val page = if (it > 1) it - 1 else it
                        view.showPageError(page, e.localizedMessage)
                    }
                })?.let { presenter.disposables?.add(it) }

    }
}
