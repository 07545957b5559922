/*
 * Fetches the serving-restaurant count as a Single: each subscription starts one
 * getServingRestaurant call, and the response and error handlers turn its outcome into the
 * emitter's success or error.
 */
package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.feature.shared.base.BaseRepository
import com.app.foodmandu.model.ServingRestaurant
import io.reactivex.Single

class LocationSelectionRepository : BaseRepository() {

    fun servingRestaurantCount(param: ServingRestaurantParams): Single<ServingRestaurant> {
        return Single.create<ServingRestaurant> { event ->

            val onResponse = ServingRestaurantCountResponseHandler(event, this)
            val onError = ServingRestaurantCountErrorHandler(event)

            apiInterface.getServingRestaurant(param).subscribe(onResponse, onError)

        }
    }

}
