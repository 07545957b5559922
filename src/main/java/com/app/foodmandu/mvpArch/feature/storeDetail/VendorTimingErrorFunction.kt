/*
 * Shows the failure's message as a toast (it may be null) and clears the loading indicator.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class VendorTimingErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.showToast(errorMessage.message)
        view.hideProgress()

    }

}
