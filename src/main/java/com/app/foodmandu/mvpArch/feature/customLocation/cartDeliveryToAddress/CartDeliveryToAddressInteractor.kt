/*
 * Holds one AddAddressRepository, created with the interactor, which the address save action uses.
 */
package com.app.foodmandu.mvpArch.feature.customLocation.cartDeliveryToAddress

import com.app.foodmandu.mvpArch.feature.repository.AddAddressRepository

class CartDeliveryToAddressInteractor {

    val addressRepository =  AddAddressRepository()

}
