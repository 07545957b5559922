package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BasePresenter
import com.app.foodmandu.model.UserAddress

/**
 * Exposes the interactor so view actions can reach the repository.
 */
class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {

    val interactor = CartDeliveryToAddressInteractor()

    /** Sends [userAddress] to be added or updated; [fragment] hears a successful save. */
    fun addOrUpdateAddress(userAddress: UserAddress, fragment: CartDeliverToFragment) {
        ifViewAttached(AddOrUpdateAddressAction(userAddress, this, fragment))
    }
}
