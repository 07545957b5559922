/*
 * Emits ChatDeleted to the view only when the deleted chat's id equals the view model's current
 * chatId, and ignores any other id.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun onChatDeleted(
    data: NChatData,
    viewModel: HcChatViewModel
) {
    if (data.id == viewModel.chatId) {
        viewModel.viewState.emit(ChatViewState.ChatDeleted)
    }
}
