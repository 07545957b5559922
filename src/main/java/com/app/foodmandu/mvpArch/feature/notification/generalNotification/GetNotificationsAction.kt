/*
 * Mosby view action that starts from the presenter's single and flat-maps it into a notification
 * fetch for the "General" category with the given page and size. It then switches delivery to the
 * main thread and passes the result or the error to handlers bound to the page and view.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class GetNotificationsAction(val presenter: GeneralNotificationPresenter, val page: Int?, val pageSize: Int?, val refresh: Boolean): MvpBasePresenter.ViewAction<GeneralNotificationView> {
    override fun run(view: GeneralNotificationView) {
        // The subscription is added to the presenter's disposables; if the chain or the
        // disposables set is null, nothing is tracked.
        presenter.createSingle()
            .flatMap(Function(FetchNotificationsForToken(presenter, page, pageSize, "General")))
            .observeOnMain()
            ?.subscribe(
                Consumer(NotificationsLoadedHandler(page, view, refresh)),
                Consumer(NotificationsErrorHandler(page, view))
            )?.also { presenter.disposables?.add(it) }
    }
}
