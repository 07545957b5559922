/*
 * Edits an already-sent outgoing message on the server. It sends a MessageUpdateModel built from
 * the model through the API, maps the returned message and emits it as a MessagesSent event on the
 * shared flow. Models with a negative id, or responses with no data, go to the base handler
 * instead.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.repository.remote.messages.model.MessageUpdateModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

internal class UpdateMessageModelHandler(
    private val messageMapper: NMessageToMessageItemMapper,
    private val api: HcApi,
    private val logger: HcLogger,
    private val events: MutableSharedFlow<MessagesSender.SendEvent>
) : BaseMessageHandler() {

    override suspend fun handle(model: MessageOutModel): Boolean {
        // Messages without a server id have not been sent yet and cannot be updated
        if (model.messageId < 0) {
            return super.handle(model)
        }

        logger.debug("BaseMessageHandler", "update message")

        val updateModel = MessageUpdateModel(model)
        val sentResponse = api.updateMessageAsync(model.chatId, model.messageId, updateModel)

        // A response without data is not raised as an error. The unchanged model passes to
        // super.handle, and no event is emitted.
        val message = sentResponse.data ?: return super.handle(model)

        val chatId = model.chatId
        val response = messageMapper.parse(message)

        events.emit(MessagesSender.SendEvent.MessagesSent(chatId, response))
        // Returning true here means super.handle is never reached for a successfully updated
        // message.
        return true
    }
}
