/*
 * Carries the socket's count of unread chats, which is zero when absent.
 */
package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

class SUnreadChatsCount(
    @SerializedName("count")
    val count: Int = 0,
)
