/*
 * Owns the DirectionMapRepository that the lookup functions reach through presenter.interactor.
 */
package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.mvpArch.feature.repository.DirectionMapRepository

class DirectionMapInteractor {
    val repository=DirectionMapRepository()
}
