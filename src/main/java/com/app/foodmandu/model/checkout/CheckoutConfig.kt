package com.app.foodmandu.model.checkout

import com.app.foodmandu.model.UserAddressDetail
import com.app.foodmandu.model.deliveryDateTime.AvailableDate
import com.google.gson.annotations.SerializedName

/**
 * What checking out from one vendor offers: the user's addresses (each telling whether the vendor
 * delivers there), the delivery dates with their time slots, and the payment methods.
 */
class CheckoutConfig {
    @SerializedName("addresses")
    var addresses: List<UserAddressDetail>? = null

    @SerializedName("availableDates")
    var availableDates: List<AvailableDate>? = null

    @SerializedName("paymentMethods")
    var paymentMethods: List<PaymentObj>? = null
}
