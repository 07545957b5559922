package com.app.foodmandu.model.response.deleteAccount

import com.google.gson.annotations.SerializedName

/**
 * What deleting the account involves: notes to read, reasons to pick, and a message.
 */
data class DeleteAccountFormResponse(
    @SerializedName("hasError")
    var hasError: Boolean? = null,
    @SerializedName("alertMessage")
    var alertMessage: String? = null,
    @SerializedName("message")
    var message: String? = null,
    @SerializedName("infoList")
    var infoList: List<InfoList>? = null,
    @SerializedName("reasonList")
    var reasonList: List<ReasonListItem>? = null
)
