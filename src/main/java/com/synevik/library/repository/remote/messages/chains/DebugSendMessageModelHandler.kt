/*
 * Logs the outgoing model, first as a label and then as the JSON of its send mapping, and reports
 * it as sent. It emits a MessagesSent event whose items are built directly from the model, so
 * listeners on the shared flow see the message as sent without any API call.
 */
package com.synevik.library.repository.remote.messages.chains

import com.google.gson.Gson
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class DebugSendMessageModelHandler(
    private val events: MutableSharedFlow<MessagesSender.SendEvent>,
    private val messageItemMapper: MessageOutModelToMessageItemMapper,
    private val logger: HcLogger
) : BaseMessageHandler() {
    suspend override fun handle(model: MessageOutModel): Boolean {
        logger.log("BaseMessageHandler", "send message")
        val message = MessageOutModelToSendModelMapper().map(model)
        logger.log("BaseMessageHandler", Gson().toJson(message))

        val chatId = model.chatId
        val messages = messageItemMapper.parse(model)
        events.emit(MessagesSender.SendEvent.MessagesSent(chatId, messages))

        // Returning true without calling the inherited handle keeps the model from reaching any
        // handler appended after this one.
        return true
    }
}
