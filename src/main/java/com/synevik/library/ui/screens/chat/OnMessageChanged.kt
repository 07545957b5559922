/*
 * Turns a socket edit event into an UpdateMessage event for the current chat.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.ui.screens.chat.states.MessageViewState

internal suspend fun onMessageChanged(
    viewModel: HcChatViewModel,
    edit: MessageSocketEdit
) {
    val mapper = viewModel.messageMappers.messageEditMapper
    // Edits for any other chat id return here, before mapping.
    if (edit.chat != viewModel.chatId) return

    val updatedModel = mapper.parse(edit)

    viewModel.messageEvent.setValue(
        MessageViewState.UpdateMessage(updatedModel)
    )
}
