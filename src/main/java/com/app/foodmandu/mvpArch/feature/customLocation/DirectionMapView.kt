/*
 * Receives the presenter's lookup results: showAddress takes an address response that may be null,
 * and showCityList takes a list of cities.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.response.GetAddressResponse
import com.app.foodmandu.model.response.GetCityResponse

interface DirectionMapView: BaseView {
    fun showAddress(result: GetAddressResponse?)
    fun showCityList(result: List<GetCityResponse>)
}
