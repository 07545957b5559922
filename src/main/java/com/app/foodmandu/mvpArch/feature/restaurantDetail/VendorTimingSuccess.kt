/*
 * Gives the view a mutable copy of the timings, then hides progress; the !! requires a non-null
 * list.
 */
package com.app.foodmandu.mvpArch.feature.restaurantDetail

import com.app.foodmandu.model.restaurant.VendorTimingDto

class VendorTimingSuccess(val view: RestaurantDetailView): Function1<List<VendorTimingDto>?,Unit>{

    override fun invoke(response: List<VendorTimingDto>?) {
        view.showVendorTimings(response!!.toMutableList())
        view.hideProgress()

    }
}
