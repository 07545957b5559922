/*
 * Error callback for active orders: toasts the error's localized message, then hides progress.
 */
package com.app.foodmandu.feature.bottomNav.home

internal class ActiveOrdersErrorHandler(private val view: HomeView) : (Throwable) -> Unit {
    override fun invoke(err: Throwable) {
        view.showToast(err.localizedMessage)
        view.hideProgress()
    }
}
