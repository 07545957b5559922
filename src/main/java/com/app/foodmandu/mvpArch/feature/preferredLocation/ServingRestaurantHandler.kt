/*
 * Success consumer that passes the serving restaurant from a finished request straight to the view
 * for display.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.model.ServingRestaurant
import io.reactivex.functions.Consumer

internal class ServingRestaurantHandler(private val view: PreferredLocationView) : Consumer<ServingRestaurant> {

    override fun accept(servingRestaurant: ServingRestaurant) {
        view.showServingRestaurant(servingRestaurant)
    }
}
