/*
 * Reports a failed favourite toggle by toasting the error message and hiding progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class FavUnFavError(val view: RestaurantDetailView):Function1<Throwable,Unit>{

    override fun invoke(error:Throwable) {
        view.showToast(error.message)
        view.hideProgress()
    }
}
