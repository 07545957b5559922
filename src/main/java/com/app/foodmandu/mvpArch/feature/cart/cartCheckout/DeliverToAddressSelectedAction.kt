/*
 * A singleton callback that accepts a possibly null delivery address and takes no action with it.
 */
package com.app.foodmandu.mvpArch.feature.cart.cartCheckout

import com.app.foodmandu.model.UserAddressDetail

internal object DeliverToAddressSelectedAction : (UserAddressDetail?) -> Unit {
    override fun invoke(address: UserAddressDetail?) {}
}
