/*
 * Loads a chat and stores it and its customer on the view model. It refreshes the selected user
 * ids, online state and chat LiveData, tells the socket the chat is open, and posts the operators
 * for the chat's user ids. If a messages page is already loaded, it may also request a rating. Any
 * exception, including a null chat, is only logged.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData
import com.synevik.library.ui.models.messages.MessagesDataBundle
import kotlinx.coroutines.launch

fun HcChatViewModel.loadChatInfo(chatId: Int) = launch {
    try {
        val loadedData: ChatData? = repository.loadChat(
            chatId = chatId, isChatActive
        )
        chatData = loadedData
        currentUser = loadedData?.customer
        // A null chat throws here, after chatData and currentUser have already been set to null,
        // so every later step is skipped.
        val userIds = loadedData!!.userIds
        with(selectedUserIds) {
            clear()
            userIds?.let { addAll(it) }
        }
        // Only an explicit true counts as online; false or null gives OFFLINE.
        val userStatus = if (chatData?.isOnline == true) UserState.ONLINE
        else UserState.OFFLINE
        usersLiveData.value = UserStateData(userStatus)
        chatDataLiveData.value = chatData

        repository.socketRepository.notifyChatOpened(chatId)

        val userSet = loadedData
            .userIds
            .orEmpty().toSet()

        val opersList = getUsersByIds(userSet)
        operatorsLiveData.postValue(opersList)

        (chatLoadingEvent.value as? LoadingState.Loaded)
            ?.data
            ?.let {
                (it as MessagesDataBundle)
            }
            ?.also {
                if (canRequestRating(it.hasMore))
                    requestRating(it.totalCount)
            }
    } catch (e: Exception) {
        logger.delegate.logError("HcChatViewModel", e)
    }
}
