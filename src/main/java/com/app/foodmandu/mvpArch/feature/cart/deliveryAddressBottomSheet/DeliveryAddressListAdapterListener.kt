/*
 * Wraps DeliveryAddressBottomSheetFragment as a function of a nullable UserAddressDetail, so
 * invoking it forwards the value to onAddressSelected.
 */
package com.app.foodmandu.mvpArch.feature.cart.deliveryAddressBottomSheet

import com.app.foodmandu.model.UserAddressDetail

internal class DeliveryAddressListAdapterListener(
    private val context: DeliveryAddressBottomSheetFragment
) : Function1<UserAddressDetail?, Unit> {
    override fun invoke(value: UserAddressDetail?) =
        with(context) {
        onAddressSelected(address = value)
    }
}
