package com.app.foodmandu.model.ar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The coupons the AR game can award at a vendor, its rules and play radius.
 */
data class ARPreResult(
    @SerializedName("coupons")
    var coupons: ArrayList<ARCoupons>? = null,
    @SerializedName("noMessage")
    var noMessage: String? = null,
    @SerializedName("rules")
    var rules: String? = null,
    @SerializedName("radiusAR")
    var radiusAR: Int? = null
) : Serializable
