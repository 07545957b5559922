package com.app.foodmandu.mvpArch.feature.customLocation

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.google.android.gms.maps.model.LatLng

class DirectionMapPresenter:BasePresenter<DirectionMapView>() {
    /**
     * The lookup functions reach the repository only through this interactor.
     */
    val interactor=DirectionMapInteractor()

    /** Looks up the address of the map's centre, shown through showAddress. */
    fun getAddressFromLatLng(latLng: LatLng) {
        ifViewAttached(AddressLoadAction(this, latLng.latitude.toString(), latLng.longitude.toString()))
    }

    /** Loads the cities the service covers, shown through showCityList. */
    fun getCityList() {
        ifViewAttached(Function1Adapter(this, 0))
    }
}
