/*
 * Sends the mapped message to the chat through the API and emits MessagesSent with items parsed
 * from the message the server returns. It then hands the model to the inherited handle. When the
 * response carries no data, it returns true at once, emitting nothing and skipping the inherited
 * handle.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class SendMessageModelHandler(
    private val messageMapper: NMessageToMessageItemMapper,
    private val api: HcApi,
    private val logger: HcLogger,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>
) : BaseMessageHandler() {

    suspend override fun handle(model: MessageOutModel): Boolean {
        logger.log("BaseMessageHandler", "send message")
        val chatId = model.chatId
        val response = api.sendMessageAsync(chatId, MessageOutModelToSendModelMapper().map(model))
        // Without a sent message in the response the chain stops here
        val message = response.data ?: return true
        events.emit(MessagesSender.SendEvent.MessagesSent(chatId, messageMapper.parse(message)))
        // This is reached only after emit has returned, so any later step runs after the
        // MessagesSent event was already emitted.
        return super.handle(model)
    }
}
