package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.Category
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.model.restaurant.VendorDetailDto

/**
 * Screen contract. Each method receives either one loaded result to display or an error message.
 */
interface RestaurantDetailView : BaseView {

    fun showRestaurantDetail(restaurant: Restaurant, message: String)

    fun onReviewClicked()

    fun showFoodMenu(foodMenuList: List<Category>)

    fun showVendorTimings(list: List<*>)

    fun showVendorDetail(vendorDetailDto: VendorDetailDto)

    fun showArPreResult(it: ARPreResult)

    fun showError(message: String)
}
