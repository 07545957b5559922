package com.synevik.library.ui.models.messages

import android.os.Parcelable
import com.synevik.library.utils.uri.SUri
import kotlinx.parcelize.Parcelize
import java.util.concurrent.TimeUnit

/**
 * A message as the chat screen shows it, built from the server's message, a socket event or a
 * message being sent.
 */
data class MessageModel(
    var id: Int = -1,
    var localId: Int = -1,
    var chatId: Int? = null,
    var name: String? = null,
    var text: String? = null,
    var avatar: String? = null,
    var timestamp: Long = 0L,
    var formattedTime: String? = null,
    var senderId: Int? = null,
    var authorId: String = "",
    var sourceId: String? = null,
    var source: String? = null,
    var sessionId: Int? = null,
    var from: From = From.CUSTOMER,
    var type: MessageTypes = MessageTypes.NONE,
    var parts: MutableList<MessagePart> = ArrayList(),
    var botParameters: BotParameters? = null,
    var tech: Tech? = null,
    var broadcast: Broadcast? = null,
    var mailAddress: String? = null,
    var videoUrl: String? = null,
    var payload: Any? = null,
    var baseUrl: String = "",
    var isPrivate: Boolean = false,
    var isOptionReply: Boolean = false,
    var isBot: Boolean = false,
    var isEdited: Boolean = false,
    var isRead: Boolean = false,
    var isEmail: Boolean = false,
    var isSent: Boolean = false,
    var isFailed: Boolean = false,
    var isUpdated: Boolean = false,
    var isDeleted: Boolean = false,
    var isPinned: Boolean = false,
    var isForwarded: Boolean = false,
    var isStarred: Boolean = false,
    var position: HCPosition = HCPosition.NONE,
    var groupPosition: HCPosition = HCPosition.NONE,
    var showDateHeader: Boolean = false,
    var isTimeFixed: Boolean = false,
    var isHidden: Boolean = false,
    var authorName: String? = null,
    var isFlagged: Boolean = false,
    /** Joins a message sent from this device to its copy the server returns. */
    var key: String = "",
    /** The message text as the strategy that parsed it formatted it. */
    var formattedText: String? = null,
) {
    val displayText: String? get() = text

    /** The message's time, the same value as [timestamp]. */
    var createdAt: Long
        get() = timestamp
        set(value) {
            timestamp = value
        }

    fun isOutgoing(): Boolean = from == From.CUSTOMER

    fun isMine(): Boolean = isOutgoing()

    /** A bot question counts as answered once the customer replied to it. */
    var isAnswered: Boolean = false

    /** The message's first image: its link, and its file on this device while it uploads. */
    val imageUrl: String? get() = parts.filterIsInstance<MessagePart.Image>().firstOrNull()?.url
    val localUri: SUri? get() = parts.filterIsInstance<MessagePart.Image>().firstOrNull()?.uri

    /** Text messages of agents and customers are grouped with their neighbours. */
    fun isGroupable(): Boolean = type.isAgent() || type.isCustomer()

    enum class From(val value: String) {
        CUSTOMER("customer"),
        AGENT("agent"),
        TECH("tech");

        companion object {
            /** An unknown or missing sender is an agent. */
            @JvmStatic
            fun fromString(value: String?): From = entries.firstOrNull { it.value == value } ?: AGENT
        }
    }

    /** A chat bot's question: its field type, placeholder and the answers offered. */
    data class BotParameters(
        val options: List<AnswerVariant>? = null,
        val question: String? = null,
        val placeholder: String? = null,
        val title: String = "",
        val fieldType: FieldType = FieldType.NONE,
        val extra: List<String>? = null,
        val state: String? = null,
        val label: String? = null,
    ) {
        enum class FieldType { NONE, COLLECTION, BLOCK_INPUT, STRING, INT, FLOAT, BOOLEAN, DATE, URL }
    }

    data class AnswerVariant(
        val id: String?,
        val value: String?,
    ) {
        val text: String? get() = value
    }

    /** Data of a technical message: a chat's status change, a rating asked or given. */
    data class Tech(
        val priority: Int? = null,
        val name: String? = null,
        val count: Int? = null,
        val label: String? = null,
        val value: String? = null,
        val level: Int = 3,
        val tag: String? = null,
        val unit: TimeUnit? = null,
        val unitText: String = "",
        val step: Int? = null,
        val duration: Long? = null,
        val kind: Int? = null,
        val description: String? = null,
        val position: Int? = null,
        val active: Boolean? = null,
        val amount: String? = null,
        val note: String? = null,
    ) {
        val rating: Int? get() = value?.toIntOrNull()
        val ratingKind: Int? get() = kind
        val statusCode: Int? get() = value?.toIntOrNull()
        val isMuted: Boolean? get() = active?.not()
    }

    data class Broadcast(
        val id: Int,
        val type: Type,
    ) {
        val name: String get() = type.name

        enum class Type { PRIVATE, PROACTIVE, TARGETED, MANUAL_CHAT, MANUAL_EMAIL, UNSEEN_RESENT, SENT_BY_EMAIL_REPLY }
    }

    @Parcelize
    data class File(
        val name: String? = null,
        val mimeType: String? = null,
        val size: String? = null,
        val sizeNumber: Long = 0L,
        var uri: SUri? = null,
        val type: Type = Type.NONE,
        var id: String? = null,
        var previewUrl: String? = null,
    ) : Parcelable {
        val url: String? get() = previewUrl

        val displayName: String? get() = name

        enum class Type { IMAGE, FILE, NONE }
    }

    @Parcelize
    data class Location(
        val latitude: Double,
        val longitude: Double,
    ) : Parcelable

    @Parcelize
    data class Article(
        var title: String? = null,
        var id: Int = 0,
        var url: String? = null,
        val style: Int = 0,
    ) : Parcelable {
        val name: String? get() = title
        val link: String? get() = url
    }
}
