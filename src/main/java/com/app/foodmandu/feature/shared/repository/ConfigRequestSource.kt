package com.app.foodmandu.feature.shared.repository

import com.app.foodmandu.network.FoodManduRestClient
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Loads the checkout config (the user's addresses as the vendor sees them, the delivery dates with
 * their time slots, the payment methods) of the vendor on page, with addressId selected, through
 * the legacy client. CheckoutConfigResponseHandler emits the CheckoutConfig.
 */
class ConfigRequestSource(private val page: Int, private val addressId: Int) : SingleOnSubscribe<Any> {
    override fun subscribe(emitter: SingleEmitter<Any>) {
        FoodManduRestClient.sendAuthenticatedGet(
            null,
            "order/CheckoutConfig?VendorId=$page&AddressId=$addressId",
            CheckoutConfigResponseHandler(emitter)
        )
    }
}
