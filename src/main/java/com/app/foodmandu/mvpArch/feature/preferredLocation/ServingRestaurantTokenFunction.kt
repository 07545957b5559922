/*
 * Turns an auth token into a single that looks up the serving restaurant for the latitude and
 * longitude given at construction. The single is a SingleCreate wrapped around a
 * ServiceCallOnSubscribe, which receives the presenter's location repository and disposables.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.shared.repository.ServiceCallOnSubscribe
import com.app.foodmandu.model.ServingRestaurant
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleCreate

internal class ServingRestaurantTokenFunction(private val presenter: PreferredLocationPresenter,
private val locationLat: String?, private val locationLng: String?) :
    Function<String, SingleSource<out ServingRestaurant>> {

    override fun apply(token: String): SingleSource<out ServingRestaurant> {
        val repository = presenter.interactor.locationRepository
        return SingleCreate<ServingRestaurant>(
            ServiceCallOnSubscribe(repository, token, locationLat, locationLng, presenter.disposables, 1)
        )
    }
}
