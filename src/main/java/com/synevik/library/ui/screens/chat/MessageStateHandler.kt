/*
 * Forwards each message view state to the fragment's handleMessageState; implementing Function1
 * lets an instance be passed wherever a one-argument callback is expected.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.MessageViewState

internal class MessageStateHandler(private val receiver: HcChatFragment): Function1<MessageViewState, Unit> {
    fun onGotMessage(state: MessageViewState)  {
        receiver.handleMessageState(state)
    }
    
    override fun invoke(p1: MessageViewState)  = onGotMessage(p1)
}
