/*
 * On failure, shows the error's message as a toast (the message may be null), then clears loading.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

class StoreCategoryErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.showToast(errorMessage.message)
        view.hideProgress()

    }

}
