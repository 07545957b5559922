/*
 * Screen contract: receives vendor details to route on, or null with an error message.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.app.foodmandu.feature.base.BaseActivityView
import com.app.foodmandu.model.restaurant.VendorDetailDto

interface VendorTypeCheckerView : BaseActivityView {
    fun openVendorDetail(vendorData: VendorDetailDto?, errorMessage: String?)
}
