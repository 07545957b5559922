package com.app.foodmandu.model.checkout

import com.google.gson.annotations.SerializedName

/**
 * A wallet payment made before the order is placed: its payment reference and the wallet's
 * reference id.
 */
data class EsewaCheckoutData(
    @SerializedName("prn")
    var prn: String? = null,
    @SerializedName("referenceID")
    var referenceID: String? = null
)
