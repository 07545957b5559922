/*
 * Success callback for the address lookup: passes the response, which may be null, to showAddress,
 * then hides progress.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.response.GetAddressResponse

internal class AddressResultHandler(
    private val view: DirectionMapView,
) : (GetAddressResponse?) -> Unit {
    override fun invoke(p0: GetAddressResponse?) {
        view.showAddress(p0)
        view.hideProgress()
    }
}
