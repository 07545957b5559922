package com.synevik.library.repository.remote.messages.model

import com.google.gson.annotations.SerializedName

/** Creates a chat with its first message. */
class ChatOutModel(
    @SerializedName("message")
    val message: MessageSendModel,
    @SerializedName("department")
    val department: String?,
    @SerializedName("departmentId")
    val departmentId: Int?,
)
