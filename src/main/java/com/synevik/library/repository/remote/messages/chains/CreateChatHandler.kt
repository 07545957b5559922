/*
 * Creates the chat when a message needs one. It maps the model to a send model and posts it with
 * the department fields via createChatAsync. It then emits ChatCreated with the response data. The
 * model goes no further down the chain, since this link returns true.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.MessageOutModelToSendModelMapper
import com.synevik.library.repository.remote.api.HcApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.ChatOutModel
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

class CreateChatHandler(
    val api: HcApi,
    val events: MutableSharedFlow<MessagesSender.SendEvent>,
    val logger: HcLogger
) : BaseMessageHandler() {
    override suspend fun handle(model: MessageOutModel): Boolean {
        // The message needs no chat, so pass it along the chain.
        if (!model.needsChat) return super.handle(model)

        logger.log("BaseMessageHandler", "create chat")

        val chatResponse = api.createChatAsync(
            MessageOutModelToSendModelMapper().run {
                ChatOutModel(
                    map(model),
                    model.department,
                    model.departmentId
                )
            }
        )

        // Throws if the response carries no data.
        events.emit(MessagesSender.SendEvent.ChatCreated(chatResponse.data!!))
        return true
    }
}
