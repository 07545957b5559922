/*
 * Carries one chat's unread message count from the socket; both fields default to zero.
 */
package com.synevik.library.repository.models.socket.new_api

import com.google.gson.annotations.SerializedName

class SUnreadMessagesCount(
    @SerializedName("chat")
    val chat: Int = 0,
    @SerializedName("unreadMessagesCount")
    val unreadMessagesCount: Int = 0,
)
