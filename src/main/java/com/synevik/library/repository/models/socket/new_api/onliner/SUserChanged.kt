package com.synevik.library.repository.models.socket.new_api.onliner

import com.google.gson.annotations.SerializedName

/** A changed agent (online state) or customer (blocked state). */
class SUserChanged(
    @SerializedName("id")
    val userId: Int = 0,
    @SerializedName("online")
    val online: Boolean? = null,
    @SerializedName("blocked")
    val isBlocked: Boolean = false,
    @SerializedName("blockedChanged")
    val isBlockedChanged: Boolean = false,
)
