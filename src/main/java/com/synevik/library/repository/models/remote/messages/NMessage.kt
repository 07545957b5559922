package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

/**
 * A chat message as the server sends it, over HTTP and the socket. NMessageItemDeserializer fills
 * the fields whose JSON form varies (techData, file, broadcast, attachments).
 */
class NMessage {
    /** Set on the message that answers the waiting form, which the form then gives way to. */
    @SerializedName("welcome_form")
    var welcomeForm: Boolean? = null

    /** Messages from the agents' side get marked read while the chat is open. */
    val needsReadState: Boolean get() = from != "customer"

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("chat")
    var chatId: Int = 0

    @SerializedName("recipient")
    var recipientId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("botName")
    var botName: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("createdAt")
    var createdAt: TimeData = TimeData()

    @SerializedName("sender")
    var senderId: Int? = null

    @SerializedName("from")
    var from: String? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("sourceId")
    var sourceId: String? = null

    @SerializedName("replyTo")
    var replyTo: String? = null

    @SerializedName("text")
    var text: String? = null

    @SerializedName("rawText")
    var rawText: String? = null

    @SerializedName("content")
    var content: List<NContentItem>? = null

    @SerializedName("file")
    var files: List<NFile>? = null

    @SerializedName("chatBotParameters")
    var chatBotParameters: NChatBotParameters? = null

    @SerializedName("techData")
    var tech: NTechData? = null

    @SerializedName("broadcast")
    var broadcast: NBroadcast? = null

    @SerializedName("attachment")
    var attachment: NMessageAttachment? = null

    @SerializedName("tempId")
    var tempId: Int = -1

    @SerializedName("isVisible")
    var isVisible: Boolean? = null

    @SerializedName("isTech")
    var isTech: Boolean = false

    @SerializedName("isBot")
    var isBot: Boolean = false

    @SerializedName("isLocked")
    var isLocked: Boolean = false

    @SerializedName("isPinned")
    var isPinned: Boolean = false

    @SerializedName("isForwarded")
    var isForwarded: Boolean = false

    @SerializedName("isEdited")
    var isEdited: Boolean = false

    @SerializedName("isDeleted")
    var isDeleted: Boolean = false

    @SerializedName("isHighlighted")
    var isHighlighted: Boolean = false

    @SerializedName("isSeen")
    var isSeen: Boolean = false

    @SerializedName("isDelivered")
    var isDelivered: Boolean = false

    @SerializedName("read")
    var isRead: Boolean = false

    @SerializedName("isFlagged")
    var isFlagged: Boolean = false

    /** A bot's answer is an agent message of the bot type, delivered and unread. */
    fun applyBotType() {
        type = "message"
        isBot = true
    }

    fun applyBotSender() {
        from = "agent"
    }

    fun applyBotStatus() {
        isDelivered = true
        isRead = false
    }
}
