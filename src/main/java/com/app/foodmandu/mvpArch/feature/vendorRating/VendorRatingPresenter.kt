/*
 * Presenter for the rating screen, whose interactor gives load actions access to the repository.
 */
package com.app.foodmandu.mvpArch.feature.vendorRating

import com.app.foodmandu.feature.shared.base.BasePresenter

class VendorRatingPresenter : BasePresenter<VendorRatingView>() {

    val interactor: VendorRatingInteractor = VendorRatingInteractor()
}
