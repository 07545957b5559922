/*
 * Handles outgoing messages that answer a bot. It sends the answer through botApi, then builds a
 * local NMessage from the reply, or from an empty one, carrying the chat, text, bot parameters and
 * tempId. It maps that message and emits MessagesSent for the tempId. Other models pass to the
 * next link, while a handled one ends the chain by returning true.
 */
package com.synevik.library.repository.remote.messages.chains

import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.messages.NChatBotParameters
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.time.TimeData
import com.synevik.library.repository.remote.api.BotApi
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.remote.messages.model.MessageOutModel
import com.synevik.library.ui.models.messages.MessagePart
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.flow.MutableSharedFlow

class BotAnswerHandler(
    val botApi: BotApi,
    val mapper: NMessageToMessageItemMapper,
    val events: MutableSharedFlow<MessagesSender.SendEvent>,
    val logger: HcLogger
) : BaseMessageHandler() {

    override suspend fun handle(model: MessageOutModel): Boolean {
        // Not a bot answer, so defer to the next link.
        if (!model.isBotAnswer) return super.handle(model)

        logger.log("BaseMessageHandler", "bot answer")

        val botAnswer = model.botAnswer ?: throw IllegalArgumentException("Bot answer is null")

        val answer = botApi.sendResponse(botAnswer)

        // Requires a MessagePart.Bot part, because its value becomes the message text.
        val bot =
            model.parts.firstOrNull { it is MessagePart.Bot } as? MessagePart.Bot
                ?: throw IllegalArgumentException("Bot answer is null")

        // The server may send no message back; a fresh one is filled in that case
        val message = (answer.data ?: NMessage()).apply {
            chatId = model.chatId

            text = bot.value

            applyBotType()
            applyBotSender()

            chatBotParameters = NChatBotParameters(
                botAnswer.variables?.reply?.value
            )

            applyBotStatus()

            // Keeping the tempId lets receivers match this sent message to its temporary copy.
            tempId = model.tempId

            // Creation time comes from the device clock, overriding any value in the reply.
            createdAt = TimeData(System.currentTimeMillis())
        }

        mapper.parse(message).also {
            events.emit(MessagesSender.SendEvent.MessagesSent(model.tempId, it))
        }

        return true
    }
}
