/*
 * Holds the broadcast data a message carries, as Gson reads it, with one field for each JSON key.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

class NBroadcast(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("sendingType")
    val sendingType: Int,
    @SerializedName("count")
    val count: Int,
)
