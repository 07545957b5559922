package com.synevik.library.repository.models.remote.device.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

/**
 * The registered device, with the customer it belongs to among the included entries.
 */
class NDeviceResponse(
    @SerializedName("data")
    val data: Entry,
    @SerializedName("included")
    val included: List<Entry> = emptyList(),
) {
    class Entry(
        @SerializedName("id")
        val id: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("attributes")
        val user: HCUser? = null,
    )
}
