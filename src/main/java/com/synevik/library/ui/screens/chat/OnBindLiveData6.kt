package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.UserStateData

internal class OnBindLiveData6(private val receiver: HcChatFragment): Function1<UserStateData, Unit> {
    fun onUserStateChanged2(userState: UserStateData)  {
        // Matched by the ordinal of the state type
        when (userState.type.ordinal) {
            0 -> receiver.binding!!.toolbar.setUserOnline(userState.userId, true)
            1 -> receiver.binding!!.toolbar.setUserOnline(userState.userId, false)
            3 -> receiver.onUserTyping(userState.user)
        }
    }
    
    override fun invoke(p1: UserStateData)  = onUserStateChanged2(p1)
}
