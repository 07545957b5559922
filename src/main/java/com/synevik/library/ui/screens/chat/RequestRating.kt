/*
 * Emits a visible rating-request state carrying the given rate.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

internal suspend fun HcChatViewModel.requestRating(rate: Int) {
    viewState.emit(ChatViewState.RatingRequestVisible(rate))
}
