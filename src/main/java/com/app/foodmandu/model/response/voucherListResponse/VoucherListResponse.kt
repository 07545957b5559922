package com.app.foodmandu.model.response.voucherListResponse

import com.google.gson.annotations.SerializedName

/**
 * A voucher of the user's vault.
 */
data class VoucherListResponse(
    @SerializedName("voucherCode")
    var voucherCode: String? = null,
    @SerializedName("voucherTitle")
    var voucherTitle: String? = null,
    @SerializedName("voucherSubTitle")
    var voucherSubTitle: String? = null,
    @SerializedName("voucherIcon")
    var voucherIcon: String? = null,
    @SerializedName("vendorName")
    var vendorName: String? = null,
    @SerializedName("validTill")
    var validTill: String? = null,
    @SerializedName("voucherStatus")
    var voucherStatus: String? = null
)
