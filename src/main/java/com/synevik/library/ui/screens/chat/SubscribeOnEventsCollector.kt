/*
 * Routes message sender events from the chat screen's subscription to their handlers, each in a
 * new coroutine on the model's scope.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.remote.messages.MessagesSender
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class SubscribeOnEventsCollector(
    private val model: HcChatViewModel
) : FlowCollector<MessagesSender.SendEvent> {

    /**
     * Launching returns at once, so collecting the next event never waits on a handler, and
     * handlers may overlap.
     */
    override suspend fun emit(event: MessagesSender.SendEvent) {
        when (event) {
            is MessagesSender.SendEvent.MessagesSent -> {
                model.launch {
                    // A message without its own chat id falls back to the model's current chat id.
                    onMessagesSent(event.message, model, event.message.chatId ?: model.chatId)
                }
            }
            is MessagesSender.SendEvent.TempMessageDataCreated -> {
                model.launch {
                    onTempMessageDataCreated(event.message.chatId ?: model.chatId, model, event.message)
                }
            }
            is MessagesSender.SendEvent.ChatCreated -> {
                model.launch {
                    onChatCreated(model, event.chatData)
                }
            }
            is MessagesSender.SendEvent.MessageError -> {
                model.launch {
                    // Unlike the sent and temp cases, errors use the model's chat id only.
                    onMessageError(model.chatId, model, event.message)
                }
            }
        }
    }
}
