package com.app.foodmandu.mvpArch.feature.storeDetail

/**
 * On failure this only clears the loading indicator. No message is shown.
 */
class FilterOptionErrorFunction(private val view:StoreDetailView):Function1<Throwable, Unit> {
    override fun invoke(errorMessage: Throwable) {

        view.hideProgress()

    }

}
