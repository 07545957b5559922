/*
 * Maps the token emitted by the presenter's chain to the AR pre-result call. The coordinates are
 * fixed at construction, and SingleCreate defers the ServiceCallOnSubscribe work until flatMap
 * subscribes to the returned source.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.ServiceCallOnSubscribe
import com.app.foodmandu.model.ar.ARPreResult
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class ArGamePreResultRequest(val presenter: RestaurantDetailPresenter,val currentLatitude:Double,val currentLongitude:Double):Function1<String,SingleSource<ARPreResult>>{

    override fun invoke(token:String): SingleSource<ARPreResult> {
        val repository = presenter.restaurantInteractor.restaurantRepository
        return SingleCreate(ServiceCallOnSubscribe<ARPreResult>(repository,token,currentLatitude,currentLongitude,presenter.disposables,2))
    }
}
