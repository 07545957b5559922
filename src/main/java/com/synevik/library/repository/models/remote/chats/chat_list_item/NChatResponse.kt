/*
 * Gson wrappers for one chat, null when absent, and for a chat list, empty when absent.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName

class NChatResponse(
    @SerializedName("data")
    val data: NChatData? = null,
)

class NChatsResponse(
    @SerializedName("data")
    val data: List<NChatData> = emptyList(),
)
