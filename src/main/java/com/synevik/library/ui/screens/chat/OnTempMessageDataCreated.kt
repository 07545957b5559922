/*
 * Wraps a single temporary message in a one-element NewMessages event for the current chat; a
 * mismatched chatId publishes nothing.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.MessageViewState

internal fun onTempMessageDataCreated(
    chatId: Int,
    viewModel: HcChatViewModel,
    model: MessageModel
) {
    if (chatId != viewModel.chatId) return

    viewModel.messageEvent.setValue(
        MessageViewState.NewMessages(listOf(model))
    )
}
