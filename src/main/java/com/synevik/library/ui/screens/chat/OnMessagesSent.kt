/*
 * Publishes a message as an UpdateMessage event, and drops it when chatId no longer matches the
 * view model's current chat.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.MessageViewState

internal fun onMessagesSent(
    message: MessageModel,
    viewModel: HcChatViewModel,
    chatId: Int
) {
    if (chatId != viewModel.chatId) return

    viewModel.messageEvent.setValue(
        MessageViewState.UpdateMessage(message)
    )
}
