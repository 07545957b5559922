/*
 * Gson model of the unread chats count, read from data.total.
 */
package com.synevik.library.repository.models.remote.chats.unread

import com.google.gson.annotations.SerializedName

class HUnreadChatsCount(
    @SerializedName("data")
    val data: Data,
) {
    class Data(
        @SerializedName("total")
        val total: Int,
    )
}
