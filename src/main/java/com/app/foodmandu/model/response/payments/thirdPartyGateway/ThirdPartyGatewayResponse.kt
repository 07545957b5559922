package com.app.foodmandu.model.response.payments.thirdPartyGateway

import com.google.gson.annotations.SerializedName

/**
 * The third-party payment gateways offered for a cart.
 */
data class ThirdPartyGatewayResponse(
    @SerializedName("gateways")
    var gateways: List<Gateway> = emptyList()
)
