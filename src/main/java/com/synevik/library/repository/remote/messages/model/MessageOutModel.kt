package com.synevik.library.repository.remote.messages.model

import com.google.gson.annotations.SerializedName
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.uri.SUri

/**
 * A message the customer is sending, as MessagesSender builds it and the send chain handles it:
 * its text parts, its files (local until uploaded), and whether a chat must be created first.
 */
class MessageOutModel {
    var chatId: Int = -1
        private set

    /** When the message was composed; also orders the send queue. */
    var createdAt: Long = 0L
        private set

    var createdAtText: String? = null
        private set

    /** The agent sending it; -1 when the customer sends. */
    var senderId: Int = -1
        private set

    var parentId: Int? = null
        private set

    var isAuto: Boolean = false
        private set

    var replyTo: String? = null
        private set

    /** "message", "private" or "email". */
    var type: String = "message"
        private set

    var from: String = "customer"
        private set

    var needsChat: Boolean = false
        private set

    var isBotAnswer: Boolean = false
        private set

    var parts: MutableList<MessagePart> = mutableListOf()
        private set

    @set:JvmName("assignFiles")
    var files: List<File>? = null

    var botAnswer: BotAnswer? = null
        private set

    var localId: Int = -1

    /** The id of the message being edited; -1 for a new message. */
    var messageId: Int = -1

    var mailAddress: String? = null
    var subject: String? = null
    var department: String? = null
    var departmentId: Int? = null
    var isBroadcast: Boolean = false

    val id: Int get() = messageId

    /** The id of the temporary message shown until the server's copy arrives. */
    val tempId: Int get() = (createdAt % Int.MAX_VALUE).toInt()

    /** Keys this message's uploads in UploadWarden. */
    val messageKey: String get() = tempId.toString()

    /** Local files not uploaded yet. */
    val attachments: List<SUri> get() = files.orEmpty().mapNotNull { it.uri }

    fun setChatId(chatId: Int) = apply { this.chatId = chatId }
    fun setTime(time: Long) = apply { createdAt = time }
    fun setAgentId(agentId: Int) = apply { senderId = agentId }
    fun setParentId(parentId: Int?) = apply { this.parentId = parentId }
    fun setAuto(isAuto: Boolean) = apply { this.isAuto = isAuto }
    fun setReplyTo(replyTo: String?) = apply { this.replyTo = replyTo }
    fun setNewChat(newChat: Boolean) = apply { needsChat = newChat }
    fun setHasBotAnswer(hasBotAnswer: Boolean) = apply { isBotAnswer = hasBotAnswer }
    fun setVisibility(visibility: String) = apply { type = visibility }
    fun setSenderRole(role: String) = apply { from = role }
    fun setCreatedAt(createdAt: String) = apply { createdAtText = createdAt }
    fun setParts(parts: MutableList<MessagePart>) = apply { this.parts = parts }
    fun setFiles(files: List<File>?) = apply { this.files = files }
    fun setBotAnswer(botAnswer: BotAnswer?) = apply { this.botAnswer = botAnswer }

    /**
     * A file of the message: a local uri before the upload, the stored url after it.
     */
    class File() {
        var uri: SUri? = null
            private set
        var name: String? = null
            private set
        var type: String? = null
            private set
        var size: Long = 0L
            private set
        var url: String? = null
            private set
        var mimeType: String? = null
            private set
        var thumbnail: String? = null
            private set

        constructor(builder: Builder) : this() {
            url = builder.url
            type = builder.type
            name = builder.name
            size = builder.size
            mimeType = builder.mimeType
        }

        fun setFileName(name: String?) = apply { this.name = name }
        fun setFileMime(type: String?) = apply { this.type = type; mimeType = type }
        fun setFileSize(size: Long) = apply { this.size = size }
        fun setFileUrl(uri: SUri) = apply { this.uri = uri }
        fun setThumbnail(thumbnail: String?) = apply { this.thumbnail = thumbnail }

        class Builder {
            var url: String? = null
            var type: String? = null
            var name: String? = null
            var size: Long = 0L
            var mimeType: String? = null
        }
    }

    /**
     * The customer's answer to a chat bot's question, sent to the gateway as a query with its
     * variables.
     */
    class BotAnswer {
        @SerializedName("query")
        var query: String? = null
            private set

        @SerializedName("variables")
        var variables: Variables? = null
            private set

        fun query(query: String) = apply { this.query = query }
        fun variables(variables: Variables) = apply { this.variables = variables }

        class Variables {
            @SerializedName("reply")
            var reply: Reply? = null
                private set

            fun reply(reply: Reply) = apply { this.reply = reply }

            class Reply {
                @SerializedName("sessionId")
                var sessionId: String? = null
                    private set

                @SerializedName("value")
                var value: String? = null
                    private set

                @SerializedName("optionId")
                var optionId: String? = null
                    private set

                @SerializedName("label")
                var label: String? = null
                    private set

                @SerializedName("fieldType")
                var fieldType: String? = null

                fun sessionId(sessionId: String?) = apply { this.sessionId = sessionId }
                fun replyId(value: String?) = apply { this.value = value }
                fun optionId(optionId: String?) = apply { this.optionId = optionId }
                fun labelId(label: String?) = apply { this.label = label }
            }
        }
    }
}
