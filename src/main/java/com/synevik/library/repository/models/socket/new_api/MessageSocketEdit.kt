package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.messages.NContentItem
import com.synevik.library.repository.models.remote.messages.NFile

/** A changed message: read, edited, or with new content. */
class MessageSocketEdit(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("chat")
    val chat: Int = 0,
    @SerializedName("read")
    val isRead: Boolean = false,
    @SerializedName("edited")
    val isEdited: Boolean = false,
    @SerializedName("content")
    val content: List<NContentItem>? = null,
    @SerializedName("file")
    val files: List<NFile>? = null,
)
