/*
 * Builds the vendor-detail call for one token. The restaurant id and coordinates captured at
 * construction go, with the repository and the presenter's disposables, into SearchSubscriber, and
 * SingleCreate runs it only when flatMap subscribes. RestaurantDetailsSuccess reads the list
 * result and uses only its first element.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.SearchSubscriber
import com.app.foodmandu.model.restaurant.VendorDetailDto
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class RestaurantDetailsRequest(val presenter:RestaurantDetailPresenter,
                               val restaurantId:String, val currentLatitude:Double, val currentLongitude:Double): Function1<String,SingleSource<List<VendorDetailDto>>>{

    override fun invoke(token:String): SingleSource<List<VendorDetailDto>> {
        val repository = presenter.restaurantInteractor.restaurantRepository
        return SingleCreate(SearchSubscriber<List<VendorDetailDto>>(repository,token,restaurantId,currentLatitude,currentLongitude,presenter.disposables,0))
    }
}
