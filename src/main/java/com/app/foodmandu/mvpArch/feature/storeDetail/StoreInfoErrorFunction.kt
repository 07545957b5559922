/*
 * On failure, only the loading indicator is cleared; the error itself is discarded.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class StoreInfoErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.hideProgress()

    }

}
