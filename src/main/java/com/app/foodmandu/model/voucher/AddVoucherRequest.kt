/*
 * Gson-mapped pair of voucher code and voucher type id, both nullable strings defaulting to null.
 */
package com.app.foodmandu.model.voucher

import com.google.gson.annotations.SerializedName

data class AddVoucherRequest(
        @SerializedName("voucherCode")
        var voucherCode: String? = null,

        @SerializedName("voucherTypeId")
        var voucherTypeId: String? = null

)
