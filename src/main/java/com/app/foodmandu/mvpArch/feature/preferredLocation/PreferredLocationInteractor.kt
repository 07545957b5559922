/*
 * Creates one location selection repository and one home page layout repository per instance and
 * exposes both as public properties.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.shared.repository.LocationSelectionRepository
import com.app.foodmandu.mvpArch.feature.repository.HomePageLayoutRepository

class PreferredLocationInteractor {

    val locationRepository = LocationSelectionRepository()
    val homePageRepository = HomePageLayoutRepository()

}
