/*
 * Shows the error's localized message as a toast; the error itself may be null, and loading is not
 * cleared.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class VersionCodeErrorFunction(private val view:StoreDetailView):Function1<Throwable?, Unit> {
    override fun invoke(errorMessage: Throwable?) {

        view.showToast(errorMessage?.localizedMessage)

    }

}
