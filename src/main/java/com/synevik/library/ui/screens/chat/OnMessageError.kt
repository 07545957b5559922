/*
 * Emits an Error view state with the given text, but only when chatId matches the view model's
 * current chat.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun onMessageError(
    chatId: Int,
    viewModel: HcChatViewModel,
    errorText: String
) {
    if (chatId != viewModel.chatId) return

    viewModel.viewState.emit(
        ChatViewState.Error(errorText)
    )
}
