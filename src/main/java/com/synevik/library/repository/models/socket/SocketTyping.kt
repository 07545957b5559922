package com.synevik.library.repository.models.socket

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer

/** Someone typing in a chat; customer is who types. */
internal class SocketTyping(
    @SerializedName("user")
    val customer: NCustomer? = null,
)
