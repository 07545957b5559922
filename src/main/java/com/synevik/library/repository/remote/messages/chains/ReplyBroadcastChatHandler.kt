/*
 * Replies to a broadcast chat through the API and emits ChatCreated with the data the server
 * returns. Models that are not broadcasts are passed to the inherited handle untouched. The
 * request body always holds the mapped message and adds a department entry only when the model has
 * one.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class ReplyBroadcastChatHandler(
    private val api: HcApi,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val logger: HcLogger
) : BaseMessageHandler() {
    suspend override fun handle(model: MessageOutModel): Boolean {
        // Only broadcast chats are replied to here; anything else goes to the next handler
        if (!model.isBroadcast) return super.handle(model)
        logger.log("BaseMessageHandler", "reply broadcast chat")

        val message = MessageOutModelToSendModelMapper().map(model)
        val body = hashMapOf<String, Any>(
            "message" to message
        ).also { map -> model.department?.let { map["department"] = it } }
        val response = api.replyBroadcastChatAsync(chatId = model.chatId, body = body)
        events.emit(MessagesSender.SendEvent.ChatCreated(response.data!!))
        // A handled broadcast reply returns true without calling the inherited handle, so it goes
        // no further down the chain.
        return true
    }
}
