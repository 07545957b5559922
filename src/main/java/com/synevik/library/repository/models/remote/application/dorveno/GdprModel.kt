package com.synevik.library.repository.models.remote.application.dorveno

import com.google.gson.annotations.SerializedName

/** The consent checkbox of the pre-chat form: its text and the link it shows. */
class GdprModel(
    @SerializedName("enabled")
    val isEnabled: Boolean = false,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("link")
    val link: String? = null,
)
