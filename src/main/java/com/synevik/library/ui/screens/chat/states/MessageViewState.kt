/*
 * Groups message list changes by kind. UpdateMessage wraps its single message in a one-element
 * list, so every state exposes messages the same way.
 */
package com.synevik.library.ui.screens.chat.states

import com.synevik.library.ui.models.messages.MessageModel

sealed class MessageViewState(val messages : List<MessageModel>) {
    class NewMessages(messages: List<MessageModel>) : MessageViewState(messages)
    class UpdateMessage(message: MessageModel) : MessageViewState(listOf(message))
    class DeleteMessage(messages: List<MessageModel>) : MessageViewState(messages)
}
