/*
 * Sends a user's presence change to the toolbar, or a typing state to the fragment.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData

internal class UserStateHandler(private val receiver: HcChatFragment): Function1<UserStateData, Unit> {
    fun onUserStateChanged(userState: UserStateData)  {
        // Matched by the ordinal of the state type
        when (userState.state) {
            UserState.ONLINE -> receiver.binding!!.topToolbar.setUserOnline(userState.userId, true)
            UserState.OFFLINE -> receiver.binding!!.topToolbar.setUserOnline(userState.userId, false)
            // A typing state without a user object is dropped. Otherwise the user goes to the
            // fragment's onUserTyping.
            UserState.SOMEONE_TYPING -> userState.user?.let(receiver::onUserTyping)
        }
    }
    
    override fun invoke(p1: UserStateData)  = onUserStateChanged(p1)
}
