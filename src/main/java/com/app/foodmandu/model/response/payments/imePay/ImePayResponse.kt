package com.app.foodmandu.model.response.payments.imePay

import com.google.gson.annotations.SerializedName

/**
 * A wallet payment to start: the page to open, the return address (ru) and the payment
 * reference (prn).
 */
data class ImePayResponse(
    @SerializedName("RequestURL")
    var requestUrl: String? = null,
    @SerializedName("RU")
    var ru: String? = null,
    @SerializedName("PRN")
    var prn: String? = null
)
