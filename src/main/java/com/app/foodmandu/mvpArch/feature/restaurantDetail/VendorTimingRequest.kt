/*
 * Builds the vendor-timing call for one token, handing the repository, token, restaurant id and
 * the presenter's disposables to ApiCallOnSubscribe. SingleCreate defers the work until flatMap
 * subscribes to the returned source.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.ApiCallOnSubscribe
import com.app.foodmandu.model.restaurant.VendorTimingDto
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate

class VendorTimingRequest(val presenter: RestaurantDetailPresenter,val restaurantId:String): Function1<String,SingleSource<List<VendorTimingDto>>>{

    override fun invoke(token:String): SingleSource<List<VendorTimingDto>> {
        val repository = presenter.restaurantInteractor.restaurantRepository
        return SingleCreate(ApiCallOnSubscribe<List<VendorTimingDto>>(repository,token,restaurantId,presenter.disposables,5))
    }
}
