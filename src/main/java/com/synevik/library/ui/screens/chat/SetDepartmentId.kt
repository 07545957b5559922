/*
 * Stores the department id as the chat token, then emits the new-chat state without waiting for
 * the offline check.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState
import kotlinx.coroutines.launch

internal fun HcChatViewModel.setDepartmentId(departmentId: String?) = launch {
    chatToken = departmentId
    dorveNoHelper.chatToken = chatToken

    launch {
        checkOrganizationOffline()
    }

    viewState.emit(ChatViewState.NewChat)
}
