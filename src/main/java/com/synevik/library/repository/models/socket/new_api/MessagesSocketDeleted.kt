/*
 * Names a deleted message by its id and the id of its chat.
 */
package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

class MessagesSocketDeleted(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("chat")
    val chat: Int = 0,
)
