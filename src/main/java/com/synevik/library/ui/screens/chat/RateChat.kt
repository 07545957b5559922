/*
 * Sends the rating for the current chat remotely, then hides the rating request.
 */
package com.synevik.library.ui.screens.chat

import android.util.Log
import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun HcChatViewModel.rateChat(rate: Int) {
    try {
        repository.remoteRepository.rateChat(rate, chatId)
    } catch (error: Exception) {
        Log.e("rateChat", "", error)
        // A failed send skips the hide, leaving the request visible.
        return
    }

    try {
        viewState.emit(ChatViewState.RatingRequestGone)
    } catch (error: Exception) {
        Log.e("rateChat", "", error)
    }

}
