package com.app.foodmandu.model.restaurant

import com.google.gson.annotations.SerializedName

/**
 * A store's details as the store-detail API sends them.
 */
data class VendorDetailV2Dto(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("vendorLogoImageName")
    var vendorLogoImageName: String? = null,
    @SerializedName("deliveryCharge")
    var deliveryCharge: List<DeliveryCharge>? = null,
    @SerializedName("isVendorClosed")
    var isVendorClosed: Boolean? = null,
    @SerializedName("closeNotice")
    var closeNotice: String? = null,
    @SerializedName("deliveryLabel1")
    var deliveryLabel1: String? = null,
    @SerializedName("deliveryLabel2")
    var deliveryLabel2: String? = null,
    @SerializedName("openingTime")
    var openingTime: String? = null,
    @SerializedName("closingTime")
    var closingTime: String? = null,
    @SerializedName("promoText")
    var promoText: List<PromoTextDto>? = null
)
