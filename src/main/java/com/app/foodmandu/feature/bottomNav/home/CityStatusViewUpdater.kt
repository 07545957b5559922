/*
 * Success callback that passes a city status straight to the view and leaves progress as it is.
 */
package com.app.foodmandu.feature.bottomNav.home

import com.app.foodmandu.model.cityStatus.CityStatus

internal class CityStatusViewUpdater(private val view:HomeView):(CityStatus)-> Unit {
    override fun invoke(status: CityStatus) {
        view.showCityStatus(status)
    }
}
