/*
 * When a page number was given, reads the error's localized message; nothing reaches the view.
 */
package com.app.foodmandu.feature.bottomNav

internal class NotificationsErrorHandler(private val pageNumber:Int?, private val view:MainActivityView) : Function1<Throwable,Unit> {

    override fun invoke(error: Throwable) {
        pageNumber?.let {

            error.localizedMessage
        }
    }
}
