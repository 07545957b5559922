/*
 * Wraps a message list under data; an absent key gives an empty list.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

class NMessagesResponse(
    @SerializedName("data")
    val data: List<NMessage> = emptyList(),
)
