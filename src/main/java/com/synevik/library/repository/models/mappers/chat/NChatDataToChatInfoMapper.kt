/*
 * Builds a UI ChatData from one remote NChatData record. It fetches the stored draft for the chat
 * id, converts the last message and the customer through the injected mappers, and fills defaults
 * for absent fields. It then appends any messages carried on the record to the result.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.DraftMessagesRepositoryI
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.user_model.NCustomerToHcUserModelMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.HcUserModel
import com.synevik.library.utils.Mapper

open class NChatDataToChatInfoMapper(
    private val draftMessagesRepository: DraftMessagesRepositoryI,

    private val messageItemMapper: NMessageToMessageItemMapper,
    private val customerMapper: NCustomerToHcUserModelMapper
) : Mapper<NChatData, ChatData> {

    override suspend fun mapSuspend(input: NChatData): ChatData {
        val id = input.id
        val draftMessage = draftMessagesRepository.fetchDraftMessages(id)

        // Prefers last activity over last message time, and is 0 when neither is set.
        val updatedAt = input.lastActivity?.timestamp ?: input.lastMessageTime?.timestamp ?: 0L
        val status = input.status
        val createdAt = input.createdAt?.timestamp
        // Here the record's updatedAt wins over lastActivity, again defaulting to 0.
        val lastActivityAt = (input.updatedAt ?: input.lastActivity)?.timestamp ?: 0L
        val lastMessageSentAt = input.lastMessageTime?.timestamp ?: 0L
        val last_message = input.lastMessage?.let {
            messageItemMapper.parse(it)
        }
        // A missing customer gives a default HcUserModel, and the online flag is then false.
        val user = input.customer?.let { customerMapper.map(it) } ?: HcUserModel()
        val lastOpenedAt = input.lastOpenedAt?.timestamp
        val unread_messages_count = input.unreadCount
        // A missing agent id or sort index becomes -1, and a missing priority becomes
        // Int.MAX_VALUE.
        val agent_id = input.agentId ?: -1
        val is_online = input.customer?.online ?: false
        val priority = input.priority ?: Int.MAX_VALUE
        val isClosed = input.status == 5
        val isResolved = input.isResolved
        val sortIndex = input.sortIndex ?: -1

        // Falls back to the first entry of the assignee list, or to null.
        val assigneeId = input.assigneeId ?: input.assigneeIds?.firstOrNull()

        val hasLastMessage = !input.lastMessageText.isNullOrBlank()
        val isReadByAgent: Boolean = input.isReadByAgent == true
        // createdWith stays null when no key in ChatData.CreatedWith.all() matches the record's
        // value.
        val createdWith = input.createdWith.let { key -> ChatData.CreatedWith.all().find { it.key == key } }
        // Only these exact lowercase strings map to a provider, and any other value, including
        // different casing, gives null.
        val provider = input.provider.let {
            when (it) {
                "whatsapp" -> ChatData.ChatProvider.WhatsApp
                "instagram" -> ChatData.ChatProvider.Instagram
                "facebook" -> ChatData.ChatProvider.Facebook
                "viber" -> ChatData.ChatProvider.Viber
                "telegram" -> ChatData.ChatProvider.Telegram
                else -> null
            }
        }

        // The positional arguments must keep the ChatData constructor's order.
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

        // Existing messages are appended to the new instance's list, and a null field leaves that
        // list as it was constructed.
        input.messages?.let {
            chatData.messages.addAll(it)
        }

        return chatData
    }
}
