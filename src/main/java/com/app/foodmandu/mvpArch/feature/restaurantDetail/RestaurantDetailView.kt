/*
 * Defines the callbacks through which a presenter pushes restaurant details, food menus, vendor
 * timings, vendor detail, AR results, errors and cart updates to the restaurant detail screen.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.model.Restaurant
import com.app.foodmandu.model.ar.ARPreResult
import com.app.foodmandu.model.restaurant.FoodMenuDto
import com.app.foodmandu.model.restaurant.VendorDetailDto
import com.app.foodmandu.model.restaurant.VendorTimingDto

interface RestaurantDetailView : BaseActivityView {

    /**
     * Both details and message are nullable, so implementers must handle a missing restaurant.
     */
    fun showRestaurantDetail(details: Restaurant?, message: String?)

    fun onReviewClicked()

    fun showFoodMenu(response: MutableList<FoodMenuDto>)

    /**
     * The list itself is non-null, but its entries may be null.
     */
    fun showVendorTimings(vendorTimingModelList: MutableList<VendorTimingDto?>)

    fun showVendorDetail(detail: VendorDetailDto)

    fun showArPreResult(result: ARPreResult?)

    fun showError(message: String?)

    fun setFabGridListIcon(defaultView: String?)

    fun updateCartBar()
}
