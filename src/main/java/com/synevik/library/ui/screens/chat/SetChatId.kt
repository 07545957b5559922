/*
 * Only emits the new-chat view state.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun HcChatViewModel.setChatId() {
    viewState.emit(ChatViewState.NewChat)
}
