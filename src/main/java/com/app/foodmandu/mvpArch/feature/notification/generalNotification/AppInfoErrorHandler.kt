/*
 * Shows an app-info request failure as a toast; a null throwable passes a null message to the
 * view.
 */
package com.app.foodmandu.mvpArch.feature.notification.generalNotification

internal class AppInfoErrorHandler(
    private val view: GeneralNotificationView
) : Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        view.showToast(throwable?.localizedMessage)
    }
}
