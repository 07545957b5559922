/*
 * Builds the favourite or unfavourite call for one token. It passes the restaurant id and action
 * string, with the repository and the presenter's disposables, into RestaurantCallOnSubscribe, and
 * SingleCreate defers that work until the returned source is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.RestaurantCallOnSubscribe
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class FavUnFavRequest(val presenter: RestaurantDetailPresenter,val restaurantId:String,val action:String): Function1<String,SingleSource<GeneralSuccessResponse>>{

    override fun invoke(token:String): SingleSource<GeneralSuccessResponse> {
        val repository = presenter.restaurantInteractor.restaurantRepository
        return SingleCreate(RestaurantCallOnSubscribe<GeneralSuccessResponse>(repository,token,restaurantId,action,presenter.disposables,1))
    }
}
