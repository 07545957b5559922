/*
 * Shows the waiting form when both memory flags allow it.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun HcChatViewModel.requestWelcomeForm() {
    // The form is requested only once
    if (isLoading) return

    if (repository.memoryRepository.isWelcomeFormEnabled && repository.memoryRepository.isWelcomeSet) {
        viewState.emit(ChatViewState.WaitingFormRequestVisible)
        // Set only after emitting, so calls with disabled flags can retry later.
        isLoading = true
    }
}
