/*
 * Gives the view a new mutable copy of the menu list, then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.restaurant.FoodMenuDto

class FoodMenuSuccess(val view: RestaurantDetailView): Function1<List<FoodMenuDto>,Unit>{

    override fun invoke(request:List<FoodMenuDto>) {
        view.showFoodMenu(request.toMutableList())
        view.hideProgress()
    }
}
