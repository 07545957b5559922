package com.app.foodmandu.model.response.payments.thirdPartyGateway

import com.google.gson.annotations.SerializedName

/**
 * A third-party payment gateway and the product it charges for.
 */
data class Gateway(
    @SerializedName("gatewayId")
    var gatewayId: String? = null,
    @SerializedName("publicKey")
    var publicKey: String? = null,
    @SerializedName("productIdentity")
    var productIdentity: String? = null,
    @SerializedName("productName")
    var productName: String? = null,
    @SerializedName("productURL")
    var productURL: String? = null
)
