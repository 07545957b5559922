/*
 * Emits WaitingFormRequestGone only while isLoading is true, then clears it so repeat calls do
 * nothing.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState
import kotlinx.coroutines.launch

fun HcChatViewModel.hideWelcomeForm() = launch {
    if (!isLoading) return@launch

    viewState.emit(ChatViewState.WaitingFormRequestGone)
    isLoading = false
}
