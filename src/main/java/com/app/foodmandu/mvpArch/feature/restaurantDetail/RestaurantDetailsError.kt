/*
 * Reports a failed detail fetch by passing a null restaurant and the error message to
 * showRestaurantDetail.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

class RestaurantDetailsError(val view:RestaurantDetailView): Function1<Throwable,Unit>{

    override fun invoke(error: Throwable) {
        view.showRestaurantDetail(null, error.message)
    }
}
