/*
 * Builds a ChatData summary from a single remote NMessage and treats that message as the chat's
 * last message. The chat id is the message's chatId when it is positive and the message's own id
 * otherwise. The message's createdAt becomes the activity time.
 */
package com.synevik.library.repository.models.mappers.chat

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.utils.TextParsingTools
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.Mapper

open class NMessageToChatInfoMapper(
    private val textParsingTools: TextParsingTools,

    private val messageItemMapper: NMessageToMessageItemMapper
) : Mapper<NMessage, ChatData> {

    override suspend fun mapSuspend(input: NMessage): ChatData {
        val messageItem = messageItemMapper.parse(input)
        val chatId = input.chatId.let {
            if (it > 0) it else input.id
        }
        // Any nonzero message id marks the chat as having unread messages.
        val hasUnreadMessages = input.id != 0
        val lastMessage = messageItemMapper.parse(input)
        val lastMessageSentAt = input.createdAt.timestamp

        // Messages from another role are sorted first
        val detectedRole = if (messageItem.from != textParsingTools.currentRole) {
            1
        } else {
            Int.MIN_VALUE
        }

        // A recipient id, converted to Int, becomes the only user id, and without one the set is
        // empty.
        val createdWithList = input.recipientId?.let { linkedSetOf(it.toInt()) } ?: LinkedHashSet()

        val result = ChatData(
            chatId,
            lastMessageSentAt,
            lastMessage = lastMessage,
            hasUnreadMessages = hasUnreadMessages,
            priority = detectedRole,
            userIds = createdWithList
        )

        return result
    }
}
