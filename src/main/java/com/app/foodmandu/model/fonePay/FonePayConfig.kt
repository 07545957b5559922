package com.app.foodmandu.model.fonePay

import com.google.gson.annotations.SerializedName

/**
 * A QR payment to start: the page to open, the return address (ru) and the payment reference
 * (prn).
 */
data class FonePayConfig(
    @SerializedName("RequestURL")
    var requestUrl: String? = null,
    @SerializedName("RU")
    var ru: String? = null,
    @SerializedName("PRN")
    var prn: String? = null
)
