/*
 * Holds one chat's state for display, filled from the primary constructor's defaults or through
 * the secondary constructor that maps server fields onto it. The flags and the messages list
 * declared in the body sit outside the primary constructor, so copy, equals and hashCode ignore
 * them. unreadMessagesCount is delegated to unreadCount, so both names read and write one field.
 */
package com.synevik.library.ui.models.chat

import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.messages.MessageModel

/**
 * A chat as the chats list and the chat screen show it.
 */
data class ChatData(
    var id: Int = 0,
    var lastActivityTime: Long = 0L,
    var assigneeId: Int? = null,
    var createdAt: Long? = null,
    var updatedTime: Long = 0L,
    var timestamp: Long = 0L,
    var lastMessage: MessageModel? = null,
    var customer: HcUserModel? = null,
    var readState: Int = 0,
    var closedAt: Long? = null,
    var departmentId: Int? = null,
    var isArchived: Boolean = false,
    var communicatedAgents: MutableList<Int> = mutableListOf(),
    var title: String? = null,
    /**
     * Int.MIN_VALUE while no count came with the chat: merged into the chats list, a message or
     * change alone keeps the count shown.
     */
    var unreadCount: Int = Int.MIN_VALUE,
    var isAssigned: Boolean = false,
    var isMuted: Boolean = false,
    var isRead: Boolean = false,
    var isMarkedUnread: Boolean = false,
    var agentReadState: Int = 0,
    var rating: Int? = null,
    var tags: List<String>? = null,
    var isBlocked: Boolean = false,
    var isPinned: Boolean = false,
    var createdWith: CreatedWith? = null,
    var provider: ChatProvider? = null,
    var messageAt: Long = 0L,
    var status: Int? = null,
    var dateToSort: Long = 0L,
    var assignedId: Int? = null,
    var assignedIds: MutableSet<Int>? = null,
    var isSelected: Boolean = false,
    var isLocked: Boolean = false,
    var hasUnreadMessages: Boolean = false,
    var priority: Int = Int.MAX_VALUE,
    var userIds: MutableSet<Int>? = null,
) {
    /**
     * Set only by the secondary constructor, from an unreadCount above zero; later changes to
     * unreadCount do not update it.
     */
    var isUnread: Boolean = false
    /**
     * Delegates reads and writes to unreadCount, so the Int.MIN_VALUE sentinel shows through here
     * as well.
     */
    var unreadMessagesCount: Int by this::unreadCount
    var isOnline: Boolean = false
    var isClosed: Boolean = false
    var isResolved: Boolean = false
    var hasLastMessage: Boolean = false
    /**
     * Stays -1 unless the secondary constructor sets it.
     */
    var sortIndex: Int = -1
    var lastOpenedAt: Long? = null
    var draftMessage: Any? = null
    /**
     * Each instance gets a new empty list, and copy() gives the copy its own empty list rather
     * than the original's messages.
     */
    val messages: MutableList<NMessage> = mutableListOf()

    /** Built from the server's chat by NChatDataToChatInfoMapper. */
    constructor(
        id: Int,
        updatedAt: Long,
        status: Int?,
        createdAt: Long?,
        lastActivityAt: Long,
        lastMessageSentAt: Long,
        lastMessage: MessageModel?,
        user: HcUserModel,
        agentId: Int,
        lastOpenedAt: Long?,
        unreadCount: Int,
        isOnline: Boolean,
        userIds: MutableSet<Int>?,
        draftMessage: Any?,
        priority: Int,
        isClosed: Boolean,
        isResolved: Boolean,
        sortIndex: Int,
        assigneeId: Int?,
        isReadByAgent: Boolean,
        hasLastMessage: Boolean,
        createdWith: CreatedWith?,
        provider: ChatProvider?,
    ) : this(
        id = id,
        lastActivityTime = updatedAt,
        assigneeId = assigneeId,
        createdAt = createdAt,
        updatedTime = lastActivityAt,
        timestamp = lastMessageSentAt,
        lastMessage = lastMessage,
        customer = user,
        unreadCount = unreadCount,
        isAssigned = assigneeId != null,
        isRead = isReadByAgent,
        createdWith = createdWith,
        provider = provider,
        status = status,
        assignedId = agentId,
        priority = priority,
        userIds = userIds,
    ) {
        // The delegation above renames fields. updatedAt becomes lastActivityTime, lastActivityAt
        // becomes updatedTime, lastMessageSentAt becomes timestamp, and agentId becomes
        // assignedId. The fields below are not in the primary constructor, so they are set here.
        this.lastOpenedAt = lastOpenedAt
        this.isOnline = isOnline
        this.draftMessage = draftMessage
        this.isClosed = isClosed
        this.isResolved = isResolved
        this.sortIndex = sortIndex
        this.hasLastMessage = hasLastMessage
        // An unreadCount of 3 gives true; 0 or a negative count, including the sentinel, gives
        // false.
        this.isUnread = unreadCount > 0
    }

    /** How the chat was started. */
    enum class CreatedWith(val key: String) {
        CUSTOMER_MESSAGE("customer_message"),
        AGENT_MESSAGE("agent_message"),
        AUTO_MESSAGE("auto_message");

        companion object {
            /**
             * Returns the entries in declaration order: customer, agent, then auto message.
             */
            fun all(): List<CreatedWith> = entries
        }
    }

    enum class ChatProvider { WhatsApp, Instagram, Facebook, Viber, Telegram }
}
