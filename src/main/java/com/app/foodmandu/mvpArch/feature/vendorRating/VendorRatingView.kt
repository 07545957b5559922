/*
 * Contract the load action calls to display a fetched vendor rating; errors use the inherited
 * toast.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.vedorRating.VendorRatingResponse

interface VendorRatingView: BaseView {
    fun showVendorRating(response: VendorRatingResponse?)
}
