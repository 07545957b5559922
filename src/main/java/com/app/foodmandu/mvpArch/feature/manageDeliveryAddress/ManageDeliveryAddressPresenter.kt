package com.app.foodmandu.mvpArch.feature.manageDeliveryAddress

import com.app.foodmandu.feature.bottomNav.MainActivityInteractor
import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Presenter of the address list; its actions (AddressActionHandler, DeleteUserAddressAction,
 * HomePageDataAction) reach the repositories and disposables through it.
 */
class ManageDeliveryAddressPresenter : BasePresenter<ManageDeliveryAddressView>() {
    val manageDeliveryAddressInteractor = ManageDeliveryAddressInteractor()
    val mainActivityInteractor = MainActivityInteractor()
}
