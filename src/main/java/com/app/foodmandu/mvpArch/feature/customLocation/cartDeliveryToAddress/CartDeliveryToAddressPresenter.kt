package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.feature.shared.base.BasePresenter

/**
 * Exposes the interactor so view actions can reach the repository.
 */
class CartDeliveryToAddressPresenter : BasePresenter<CartDeliveryToAddressView>() {

    val interactor = CartDeliveryToAddressInteractor()
}
