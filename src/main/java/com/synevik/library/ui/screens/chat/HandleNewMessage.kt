/*
 * Processes an incoming message for the open chat in a coroutine. Rating requests call
 * requestRating; other messages update the bot state, are posted as new messages, and may hide the
 * welcome form or mark the chat read.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.screens.chat.states.MessageViewState
import kotlinx.coroutines.launch

fun HcChatViewModel.handleNewMessage(message: NMessage) = launch {
    if (message.chatId != chatId) return@launch

    val parseMessageModel =
        messageMappers.nMessageMapper.parse(message)

    // Rating requests return here, so they never reach the message list. A missing rating defaults
    // to 3.
    if (message.type == "request_rating") {
        requestRating(parseMessageModel.tech?.rating ?: 3)
        return@launch
    }

    updateBotAnswerState(parseMessageModel)

    messageEvent.postValue(
        MessageViewState.NewMessages(listOf(parseMessageModel))
    )

    message.welcomeForm?.let {
        hideWelcomeForm()
    }

    if (message.needsReadState) {
        setChatReadState()
    }
}
