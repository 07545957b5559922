/*
 * Only id goes through the constructor; Gson sets every other field from the JSON, with times as
 * TimeData and messages as NMessage models.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData

/**
 * A chat as the server sends it: in lists, on creation and in socket events.
 */
class NChatData(
    @SerializedName("id")
    val id: Int = 0,
) {
    @SerializedName("status")
    val status: Int? = null

    @SerializedName("createdAt")
    val createdAt: TimeData? = null

    @SerializedName("updatedAt")
    val updatedAt: TimeData? = null

    @SerializedName("lastActivity")
    val lastActivity: TimeData? = null

    @SerializedName("lastMessageTime")
    val lastMessageTime: TimeData? = null

    @SerializedName("lastOpenedAt")
    val lastOpenedAt: TimeData? = null

    /**
     * lastMessage is the whole message model, while lastMessageText is a plain string beside it.
     */
    @SerializedName("lastMessage")
    val lastMessage: NMessage? = null

    @SerializedName("lastMessageText")
    val lastMessageText: String? = null

    @SerializedName("firstMessage")
    val firstMessage: NMessage? = null

    @SerializedName("messages")
    val messages: List<NMessage>? = null

    @SerializedName("customer")
    val customer: NCustomer? = null

    /**
     * With no unreadCount in the JSON the count stays 0.
     */
    @SerializedName("unreadCount")
    val unreadCount: Int = 0

    /**
     * The agent and assignee keys carry Int ids rather than nested agent objects; assignees is a
     * list of them.
     */
    @SerializedName("agent")
    val agentId: Int? = null

    @SerializedName("assignee")
    val assigneeId: Int? = null

    @SerializedName("assignees")
    val assigneeIds: List<Int>? = null

    /**
     * isAssigned and isResolved stay false when absent, whereas isReadByAgent stays null.
     */
    @SerializedName("isAssigned")
    val isAssigned: Boolean = false

    @SerializedName("priority")
    val priority: Int? = null

    @SerializedName("sortIndex")
    val sortIndex: Int? = null

    @SerializedName("isResolved")
    val isResolved: Boolean = false

    @SerializedName("isReadByAgent")
    val isReadByAgent: Boolean? = null

    /**
     * createdWith and provider are free strings as the server sends them.
     */
    @SerializedName("createdWith")
    val createdWith: String? = null

    @SerializedName("provider")
    val provider: String? = null
}
