/*
 * Passes the vendor timings to the view's showSubCategories; unlike the error path, this path does
 * not call hideProgress.
 */
package com.app.foodmandu.mvpArch.feature.storeDetail

import com.app.foodmandu.model.restaurant.VendorTimingDto

class VendorTimingSuccessFunction(private val view:StoreDetailView):Function1<List<VendorTimingDto>, Unit> {
    override fun invoke(timings: List<VendorTimingDto>) {

        view.showSubCategories(timings)

    }

}
