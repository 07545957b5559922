/*
 * On a failed vendor load, hides the progress indicator, then shows the error's message.
 */
package com.app.foodmandu.mvpArch.feature.orderHistoryFilter

class VendorListErrorHandler(
    private val view: OrderHistoryFilterView
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        view.hideProgress()
        view.showError(error.message)
    }
}
