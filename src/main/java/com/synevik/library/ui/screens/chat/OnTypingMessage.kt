/*
 * Marks the chat's user state as someone typing, built from the given customer, and publishes it
 * through the users live data.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NCustomer
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData

internal suspend fun HcChatViewModel.onTypingMessage(customer: NCustomer) {
    val stateData = UserStateData().apply {
        state = UserState.SOMEONE_TYPING
        user = customerToUserMapper(customer)
    }

    usersLiveData.setValue(stateData)
}
