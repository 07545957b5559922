package com.synevik.library.ui.screens.chat

/**
 * Forwards the unread chat count to the toolbar badge.
 */
internal class OnBindLiveData9(private val receiver: HcChatFragment): Function1<Int, Unit> {
    fun onUnreadChatsChanged2(unreadChats: Int)  {
        receiver.binding!!.topToolbar.setNumber(unreadChats)
    }
    
    override fun invoke(p1: Int)  = onUnreadChatsChanged2(p1)
}
