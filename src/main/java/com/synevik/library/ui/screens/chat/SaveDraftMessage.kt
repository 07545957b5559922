/*
 * Stores the text as a draft for the current chat, stamped with current epoch milliseconds.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage

internal suspend fun HcChatViewModel.saveDraftMessage(message: String) {
    val draft = DDraftMessage(message, chatId, System.currentTimeMillis())
    repository.storageRepository.roomRepository.database.getDraftMessagesDao().insert(draft)
}
