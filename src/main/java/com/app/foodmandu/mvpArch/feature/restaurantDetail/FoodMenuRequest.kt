/*
 * Builds the food-menu call for one token through RestaurantCallOnSubscribe, deferred by
 * SingleCreate until subscription.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.repository.RestaurantCallOnSubscribe
import com.app.foodmandu.model.restaurant.FoodMenuDto
import com.app.foodmandu.util.Util
import io.reactivex.SingleSource
import io.reactivex.internal.operators.single.SingleCreate
import kotlin.jvm.internal.Ref

class FoodMenuRequest(val tokenRef:Ref.ObjectRef<String>,val presenter: RestaurantDetailPresenter,val restaurantId:String,val productListType:String):Function1<String,SingleSource<List<FoodMenuDto>>>{

    override fun invoke(token: String): SingleSource<List<FoodMenuDto>> {
        if(Util.isLoggedIn())
            tokenRef.element = token
        val repository = presenter.restaurantInteractor.restaurantRepository
        // Reads tokenRef.element rather than the parameter, so a guest's request carries the
        // presenter's initial value and a logged-in user's request carries the fetched token.
        return SingleCreate(RestaurantCallOnSubscribe<List<FoodMenuDto>>(repository,tokenRef.element,restaurantId,productListType,presenter.disposables,0))
    }
}
