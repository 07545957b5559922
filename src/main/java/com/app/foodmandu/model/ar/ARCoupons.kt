package com.app.foodmandu.model.ar

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A coupon the AR game can award.
 */
data class ARCoupons(
    @SerializedName("id")
    var id: Int? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("rules")
    var rules: String? = null,
    @SerializedName("expiry")
    var expiry: String? = null
) : Serializable
