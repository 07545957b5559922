package com.app.foodmandu.model.response.payments.nabilPay

import com.google.gson.annotations.SerializedName

/**
 * A card payment to start: the page to open, the return address (ru) and the payment
 * reference (prn).
 */
data class NabilPayResponse(
    @SerializedName("RequestURL")
    var requestUrl: String? = null,
    @SerializedName("RU")
    var ru: String? = null,
    @SerializedName("PRN")
    var prn: String? = null
)
