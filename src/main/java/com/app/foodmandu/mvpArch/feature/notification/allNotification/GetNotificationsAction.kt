package com.app.foodmandu.mvpArch.feature.notification.allNotification

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class GetNotificationsAction constructor(
    val presenter: AllNotificationPresenter,
    val page: Int?,
    val pageSize: Int?,
    val refresh: Boolean
) : MvpBasePresenter.ViewAction<AllNotificationView> {

    override fun run(view: AllNotificationView) {
        presenter.createSingle()
                .flatMap {
                    // The request starts only after createSingle emits, and always asks for the
                    // "All" notification type.
                    presenter.api.getNotifications(page, pageSize, "All")
                }
                .observeOnMain()
                ?.subscribe({ res ->
                    view.notificationsLoaded(res, refresh)
                }, {
                    // The failed request's page number goes back to the view with the error
                    // message.
                    view.showError(page!!, it.message)
                })
                ?.let { presenter.disposables?.add(it) }
    }

}
