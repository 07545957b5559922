/*
 * Adapts chat view state handling to a plain function type by forwarding each state unchanged to
 * the fragment's handleChatState.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.ChatViewState

internal class ChatStateHandler(
    private val fragment: HcChatFragment
) : (ChatViewState) -> Unit {

    override fun invoke(state: ChatViewState) =
        handleChatState(state)

    private fun handleChatState(state: ChatViewState) =
        fragment.handleChatState(state)
}
