/*
 * Builds the prize-claim call for one token. The claim id, code and coordinates are captured at
 * construction and passed, with the restaurant repository and the presenter's disposables, into
 * StoreRequestSubscriber, which SingleCreate runs only when the returned source is subscribed.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.StoreRequestSubscriber
import com.app.foodmandu.model.response.GeneralSuccessResponse
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class ClaimArPrizeRequest(val presenter: RestaurantDetailPresenter,val id:Int,val code:String,val currentLatitude:Double,val currentLongitude:Double):Function1<String,SingleSource<GeneralSuccessResponse>>{

    override fun invoke(token:String): SingleSource<GeneralSuccessResponse> {
        val repository = presenter.restaurantInteractor.restaurantRepository
        return SingleCreate(StoreRequestSubscriber<GeneralSuccessResponse>(repository,token,id,code,currentLatitude,currentLongitude,presenter.disposables))
    }
}
