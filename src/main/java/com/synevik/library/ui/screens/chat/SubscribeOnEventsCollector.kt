package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.remote.messages.MessagesSender
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Routes each send event from the messages sender to the matching handler on the view model.
 */
internal class SubscribeOnEventsCollector(
    private val model: HcChatViewModel
) : FlowCollector<MessagesSender.SendEvent> {

    override suspend fun emit(event: MessagesSender.SendEvent) {
        when (event) {
            is MessagesSender.SendEvent.MessagesSent -> {
                // Each handler runs in its own coroutine on the model's scope, so a slow handler
                // never stalls collection. Handlers for successive events may therefore overlap or
                // finish out of order.
                model.launch {
                    model.onMessagesSent(
                        tempIds = event.tempId,
                        message = event.message
                    )
                }
            }
            is MessagesSender.SendEvent.TempMessageDataCreated -> {
                model.launch {
                    model.onTempMessageDataCreated(
                        tempId = event.tempId,
                        attachment = event.message
                    )
                }
            }
            is MessagesSender.SendEvent.ChatCreated -> {
                model.launch {
                    model.onChatCreated(chat = event.chatData)
                }
            }
            is MessagesSender.SendEvent.MessageError -> {
                model.launch {
                    model.onMessageError(
                        tempId = event.code,
                        message = event.message
                    )
                }
            }
        }
    }
}
