package com.app.foodmandu.mvpArch.feature.shared.listeners

import com.app.foodmandu.model.UserAddressDetail

/**
 * Told about taps on a delivery address row: the row itself (its position), its edit icons (the
 * address), and a swipe that asks to delete it. Each screen overrides the ones it acts on.
 */
interface OnCartDeliverToListener {
    fun onItemClick(position: Int) {}
    fun onAddressSelected(address: UserAddressDetail, type: Int) {}
    fun openEditAddress(userAddressDetail: UserAddressDetail, cartAddressId: Int) {}
    fun confirmDeleteAddress(position: Int) {}
}
