package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.screens.chat.states.MessageViewState

/**
 * Function wrapper that forwards each message view state to the fragment.
 */
internal class OnBindLiveData2(private val receiver: HcChatFragment): Function1<MessageViewState, Unit> {
    fun onGotMessage2(state: MessageViewState)  {
        receiver.handleMessageState(state)
    }
    
    override fun invoke(p1: MessageViewState)  = onGotMessage2(p1)
}
