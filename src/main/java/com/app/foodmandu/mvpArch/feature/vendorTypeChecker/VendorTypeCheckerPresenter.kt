/*
 * Gives each attached view a new RestaurantDetailInteractor for RestaurantDetailsViewAction to
 * fetch through, and disposes the shared disposables on detach.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.app.foodmandu.feature.bottomNav.home.HomeInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.mvpArch.feature.restaurantDetail.RestaurantDetailInteractor

class VendorTypeCheckerPresenter : BasePresenter<VendorTypeCheckerView>(){

    /**
     * This stays null until attachView runs.
     */
    var restaurantInteractor: RestaurantDetailInteractor? = null

    override fun attachView(view: VendorTypeCheckerView) {
        super.attachView(view)
        restaurantInteractor= RestaurantDetailInteractor()
        HomeInteractor()
    }
    override fun detachView() {
        super.detachView()
        disposables?.dispose()
    }
}
