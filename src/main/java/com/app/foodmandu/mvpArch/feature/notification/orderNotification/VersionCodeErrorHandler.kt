/*
 * Error callback for the app-info request that shows the error's message as a toast on the view.
 */
package com.app.foodmandu.mvpArch.feature.notification.orderNotification

class VersionCodeErrorHandler(
    private val view: OrderNotificationView,
) : Function1<Throwable?, Unit> {
    override fun invoke(error: Throwable?) {
        view.showToast(error?.localizedMessage)
    }
}
