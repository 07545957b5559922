/*
 * Fetches this chat's draft messages and publishes them through historyLiveData.
 */
package com.synevik.library.ui.screens.chat

import kotlinx.coroutines.launch

fun HcChatViewModel.loadDraftMessage() = launch {
    historyLiveData.value =
        draftMessagesRepository.fetchDraftMessages(chatId)
}
