/*
 * Reports a failed prize claim by toasting the error message and hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class ClaimArPrizeError(val view: RestaurantDetailView): Function1<Throwable,Unit>{

    override fun invoke(error:Throwable) {
        view.showToast(error.message)
        view.hideProgress()
    }
}
