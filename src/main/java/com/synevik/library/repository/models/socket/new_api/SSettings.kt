package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

/** The organization's chat switched on or off, or its team online or not. */
class SSettings(
    @SerializedName("enabled")
    val isEnabled: Boolean = true,
)
