package com.app.foodmandu.model.checkout

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A payment method the user picked.
 */
data class PaymentObj(
    @SerializedName("paymentid")
    var paymentid: String? = null,
    @SerializedName("paymentName")
    var paymentName: String? = null,
    /** The method's system name (COD, ESEWA, KHALTI, IMEPAY, CONNECTIPS, CSNICA, NABIL, FONEPAY). */
    @SerializedName("code")
    var code: String? = null
) : Serializable
