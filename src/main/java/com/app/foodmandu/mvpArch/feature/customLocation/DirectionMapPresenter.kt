package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BasePresenter

class DirectionMapPresenter:BasePresenter<DirectionMapView>() {
    /**
     * The lookup functions reach the repository only through this interactor.
     */
    val interactor=DirectionMapInteractor()
}
