/*
 * Fetches a page of notifications as a view action. The presenter's single is flat-mapped through
 * NotificationsFetchMapper with the "All" type and observed on the main thread, and the
 * subscription is added to the presenter's disposables.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GetNotificationsAction constructor(
    val presenter: AllNotificationPresenter,
    val page: Int?,
    val pageSize: Int?,
    val refresh: Boolean
) : MvpBasePresenter.ViewAction<AllNotificationView> {

    override fun run(view: AllNotificationView) {
        // The refresh flag goes only to the success handler, while the error handler receives the
        // page number.
        presenter.createSingle()
                .flatMap(Function(NotificationsFetchMapper(presenter, page, pageSize, "All")))
                .observeOnMain()
                // A failure goes back to the view with the page before the failed one.
                ?.subscribe(Consumer(NotificationsSuccessHandler(page, view, refresh)), Consumer(NotificationsErrorHandler(page, view)))
                ?.let { presenter.disposables?.add(it) }
    }

}
