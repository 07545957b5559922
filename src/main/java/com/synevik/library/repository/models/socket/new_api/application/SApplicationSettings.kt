package com.synevik.library.repository.models.socket.new_api.application

import com.google.gson.annotations.SerializedName

/** Changed application settings; a missing value leaves the setting as it is. */
class SApplicationSettings(
    @SerializedName("searchQuery")
    val searchQuery: String? = null,
    @SerializedName("attachments")
    val attachments: Boolean? = null,
    @SerializedName("showBranding")
    val showBranding: Boolean? = null,
    @SerializedName("online")
    val isOnline: Boolean? = null,
    @SerializedName("teamOnline")
    val isTeamOnline: Boolean? = null,
)
