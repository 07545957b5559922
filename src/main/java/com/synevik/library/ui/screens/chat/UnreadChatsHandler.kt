package com.synevik.library.ui.screens.chat

/**
 * Forwards the unread chat count to the toolbar badge.
 */
internal class UnreadChatsHandler(private val receiver: HcChatFragment): Function1<Int, Unit> {
    fun onUnreadChatsChanged(unreadChats: Int)  {
        receiver.binding!!.topToolbar.setNumber(unreadChats)
    }
    
    override fun invoke(p1: Int)  = onUnreadChatsChanged(p1)
}
