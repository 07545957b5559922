/*
 * Marks the current chat read remotely, passing the broadcast flag; failures are only logged.
 */
package com.synevik.library.ui.screens.chat

import android.util.Log

internal suspend fun HcChatViewModel.setChatReadState() {
    try {
        repository.remoteRepository.readChat(chatId, isBroadcast)
    } catch (error: Exception) {
        Log.e("setChatReadState", "", error)
    }
}
