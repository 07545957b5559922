/*
 * Loads one vendor's details when the presenter runs this action on its attached view. A token
 * from presenter.createSingle() is passed with the id and coordinates to the restaurant
 * repository. The result or error reaches openVendorDetail on the main thread. The subscription
 * goes into presenter.disposables, which the presenter disposes on detach.
 */
package com.app.foodmandu.mvpArch.feature.vendorTypeChecker

import com.app.foodmandu.util.extensions.observeOnMain
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

class RestaurantDetailsViewAction(
    val presenter: VendorTypeCheckerPresenter,
    val restaurantId: String?,
    val latitude: Double,
    val longitude: Double
    ) : MvpBasePresenter.ViewAction<VendorTypeCheckerView> {

    override fun run(view: VendorTypeCheckerView) {
        view.hideLoading()
        if (view.isConnected()) {
            view.hideLoading()


        presenter.createSingle()
            .flatMap { token ->
                presenter.restaurantInteractor?.restaurantRepository?.let { restaurantRepo ->
                    restaurantRepo.restaurantData(token, restaurantId, latitude, longitude, presenter.disposables)
                }
            }
            .observeOnMain()
            ?.subscribe({ detailArray ->
                    if (!detailArray.isNullOrEmpty()) {
                        view.hideProgress()
                        // Only the first element is used; for example, a two-item list opens the
                        // first vendor.
                        val vendorData = detailArray.first()
                        view.openVendorDetail(vendorData, "")
                    } else {
                        view.hideProgress()
                        view.openVendorDetail(null, "Restaurant is unavailable")
                    }
                }, { e ->
                    view.hideProgress()
                    // A failure passes the throwable's message as the error text, with no vendor
                    // data.
                    view.openVendorDetail(null, e.message)
                })
            ?.let { presenter.disposables?.add(it) }
        }
    }
}
