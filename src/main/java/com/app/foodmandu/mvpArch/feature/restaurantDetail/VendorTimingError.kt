/*
 * Reports a failed timing fetch by toasting the error message and hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class VendorTimingError(val view: RestaurantDetailView): Function1<Throwable,Unit>{

    override fun invoke(error:Throwable) {
        view.showToast(error.message)
        view.hideProgress()
    }
}
