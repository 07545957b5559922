/*
 * Screen contract driven by the search callbacks: restaurant and food pages, their errors with a
 * page number, store info and a general error.
 */
package com.app.foodmandu.mvpArch.feature.universalSearch.universalSearch

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.HomeSubCategoryDTO
import com.app.foodmandu.model.RestaurantSearchDTO
import com.app.foodmandu.model.StoreConfig

interface UniversalSearchView : BaseView {

    fun showRestaurants(restaurants: ArrayList<HomeSubCategoryDTO>)

    fun showRestaurantError(pageNo: Int, message: String?)

    fun showError()

    fun showStoreInfo(response: StoreConfig)

    fun showFoodResults(pageNo: Int, foodItems: List<RestaurantSearchDTO?>)

    fun showFoodError(pageNo: Int, message: String?)
}
