/*
 * Hides progress and hands one food search page to the view; both the list and pageNo must be
 * non-null, or `!!` throws.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.model.RestaurantSearchDTO

class FoodSearchResults(
    private val view: UniversalSearchView,
    private val pageNo: Int?
) : Function1<List<RestaurantSearchDTO>?, Unit> {

    override operator fun invoke(foodList: List<RestaurantSearchDTO>?) {
        view.hideProgress()
        val results = foodList!!
        view.showFoodResults(pageNo!!, results)
    }
}
