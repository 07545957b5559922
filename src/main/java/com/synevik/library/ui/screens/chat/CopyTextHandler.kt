package com.synevik.library.ui.screens.chat

/**
 * Adapts the fragment's copy handler to a one-argument function for observing.
 */
internal class CopyTextHandler(private val receiver: HcChatFragment): Function1<String, Unit> {
    fun onGotTextToCopy(text: String)  {
        receiver.copyText(text)
    }
    
    override fun invoke(p1: String)  = onGotTextToCopy(p1)
}
