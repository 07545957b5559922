/*
 * Contract through which a serving restaurant result is shown and progress is hidden when loading
 * fails.
 */
package com.app.foodmandu.mvpArch.feature.preferredLocation

import com.app.foodmandu.feature.shared.base.BaseView
import com.app.foodmandu.model.ServingRestaurant

interface PreferredLocationView : BaseView {
    fun showServingRestaurant(servingRestaurant: ServingRestaurant)
    fun hideProgressOnError()
}
