package com.app.foodmandu.model.listener

import com.app.foodmandu.model.Restaurant

/**
 * Receives a vendor fetched by the vendor detail request.
 */
interface VendorDetailsHttpServiceListener {
    fun setVendor(restaurant: Restaurant?, status: Int, token: String?)
    fun onServiceUnavailable(error: String?)
}
