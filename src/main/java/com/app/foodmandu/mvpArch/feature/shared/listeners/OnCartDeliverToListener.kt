package com.app.foodmandu.mvpArch.feature.shared.listeners

import com.app.foodmandu.model.UserAddressDetail

/**
 * The screen behind a delivery-address row: a row's actions open the address for editing, and a
 * row swiped away asks to delete it.
 */
interface OnCartDeliverToListener {
    fun openEditAddress(userAddressDetail: UserAddressDetail, cartAddressId: Int)

    fun confirmDeleteAddress(position: Int)
}
