package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

/** A knowledge-base article attached to a message. */
class NMessageAttachment(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("link")
    val link: String? = null,
)
