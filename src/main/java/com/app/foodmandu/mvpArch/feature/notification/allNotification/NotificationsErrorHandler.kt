/*
 * Reports a failed notification fetch as a page error on the previous page: page 3 reports 2, page
 * 1 stays 1. A null page reports nothing.
 */
package com.app.foodmandu.mvpArch.feature.notification.allNotification

internal class NotificationsErrorHandler(
    private val pageNumber: Int?,
    private val view: AllNotificationView
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        var failedPage = pageNumber
        pageNumber?.let {
            if(it > 1) failedPage = it - 1
            view.showPageError(failedPage!!, e.localizedMessage)
        }
    }
}
