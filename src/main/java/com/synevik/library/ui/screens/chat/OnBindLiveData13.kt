package com.synevik.library.ui.screens.chat

/**
 * Adapts the fragment's copy handler to a one-argument function for observing.
 */
internal class OnBindLiveData13(private val receiver: HcChatFragment): Function1<String, Unit> {
    fun onGotTextToCopy2(text: String)  {
        receiver.copyText(text)
    }
    
    override fun invoke(p1: String)  = onGotTextToCopy2(p1)
}
