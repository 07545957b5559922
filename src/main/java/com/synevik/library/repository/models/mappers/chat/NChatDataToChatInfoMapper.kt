package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

internal open class NChatDataToChatInfoMapper(
    private val draftMessagesRepository: DraftMessagesRepositoryI,

    private val messageItemMapper: NMessageToMessageItemMapper,
    private val customerMapper: NCustomerToHcUserModelMapper
) : Mapper<NChatData, ChatData> {

    override suspend fun mapSuspend(input: NChatData): ChatData {
        val id = input.getId()
        val draftMessage = draftMessagesRepository.fetchDraftMessages(id)

        // Falls back from last activity to last message time, then to 0 when both are missing.
        val updatedAt = input.getLastActivity()?.timestamp ?: input.getLastMessageTime()?.timestamp ?: 0L
        val status = input.getStatus()
        val createdAt = input.getCreatedAt()?.timestamp
        // Prefers the update time over last activity here, the reverse of the priority used for
        // updatedAt.
        val lastActivityAt = (input.getUpdatedAt() ?: input.getLastActivity())?.timestamp ?: 0L
        val lastMessageSentAt = input.getLastMessageTime()?.timestamp ?: 0L
        val last_message = input.getLastMessage()?.let {
            messageItemMapper.parse(it)
        }
        // A missing customer gives a default HcUserModel, so user is never null.
        val user = input.getCustomer()?.let { customerMapper.map(it) } ?: HcUserModel()
        val lastOpenedAt = input.getLastOpenedAt()?.timestamp
        val unread_messages_count = input.getUnreadCount()
        // -1 stands for no agent.
        val agent_id = input.getAgentId() ?: -1
        val is_online = input.getCustomer()?.getOnline() ?: false
        // A missing priority becomes Int.MAX_VALUE instead of null.
        val priority = input.getPriority() ?: Int.MAX_VALUE
        // Only status 5 counts as closed.
        val isClosed = input.getStatus() == 5
        val isResolved = input.isResolved()
        val sortIndex = input.getSortIndex() ?: -1

        // A single assignee id wins; otherwise the first of the list, or null when the list is
        // absent or empty.
        val assigneeId = input.getAssigneeId() ?: input.getAssigneeIds()?.firstOrNull()

        // Blank text counts the same as no last message.
        val hasLastMessage = !input.getLastMessageText().isNullOrBlank()
        // A null read flag is treated as not read.
        val isReadByAgent: Boolean = input.isReadByAgent() == true
        // An unknown or missing key gives null.
        val createdWith = input.getCreatedWith().let { key -> ChatData.CreatedWith.all().find { it.key == key } }
        // Only these exact lowercase names map to a provider; anything else, including null, gives
        // null.
        val provider = input.getProvider().let {
            when (it) {
                "whatsapp" -> ChatData.ChatProvider.WhatsApp
                "instagram" -> ChatData.ChatProvider.Instagram
                "facebook" -> ChatData.ChatProvider.Facebook
                "viber" -> ChatData.ChatProvider.Viber
                "telegram" -> ChatData.ChatProvider.Telegram
                else -> null
            }
        }

        val chatData = ChatData(
            id,
            updatedAt,
            status,
            createdAt,
            lastActivityAt,
            lastMessageSentAt,
            last_message,
            user,
            agent_id,
            lastOpenedAt,
            unread_messages_count,
            is_online,
            null,
            draftMessage,
            priority,
            isClosed,
            isResolved,
            sortIndex,
            assigneeId,
            isReadByAgent,
            hasLastMessage,
            createdWith,
            provider
        )

        // Messages are appended after construction; a null list adds nothing.
        input.getMessages()?.let {
            chatData.messages.addAll(it)
        }

        return chatData
    }
}
