/*
 * Success callback for the city list: shows the list, then hides progress; a null list throws
 * NullPointerException before progress is hidden.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.model.response.GetCityResponse

internal class CityListResultHandler(
    private val view: DirectionMapView,
) : (List<GetCityResponse>?) -> Unit {
    override fun invoke(p0: List<GetCityResponse>?) {
        view.showCityList(p0!!)
        view.hideProgress()
    }
}
