/*
 * Switches the chat view model over to a newly created chat. If the previous chat was active, it
 * is first announced over the socket as deleted and marked inactive. The mapped chat data, id,
 * customer state, typing subscription and ChatCreated view state are then updated, the last
 * message is delivered in a coroutine, and the assignees are resolved to operators.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.ui.screens.chat.states.ChatViewState
import kotlinx.coroutines.launch

internal suspend fun onChatCreated(
    viewModel: HcChatViewModel,
    data: NChatData
) {
    if (viewModel.isChatActive) {
        // Keeps the old id, because setChatId on the next line overwrites it.
        val dataToEmit = viewModel.chatId
        viewModel.setChatId(data.id)
        viewModel.repository.socketRepository.emitEvent(
            SocketRepository.SocketEvent.ChatDeleted(NChatData(dataToEmit))
        )
        viewModel.metricsDelegate?.setBroadcastMessageReplied()
        viewModel.isChatActive = false
    }

    viewModel.chatData = viewModel.chatDataToInfoMapper.mapSuspend(data)
    viewModel.currentUser = viewModel.chatData?.customer
    viewModel.setChatId(data.id)
    viewModel.repository.updateCustomerState(data.id, viewModel.isChatActive)
    viewModel.chatDataLiveData.postValue(viewModel.chatData)
    viewModel.canLoadMessages = false

    viewModel.repository.socketRepository.subscribeForTypingEvents(viewModel.chatId)
    viewModel.viewState.emit(
        ChatViewState.ChatCreated(data.id)
    )

    data.lastMessage
        ?.let { viewModel.messageMappers.nMessageMapper.parse(it) }
        ?.let { model ->
            val chatId = viewModel.chatId
            // chatId is captured before the launch, and onMessagesSent drops the message if the
            // view model's id has changed by the time it runs.
            viewModel.launch {
                onMessagesSent(
                    chatId = chatId,
                    message = model,
                    viewModel = viewModel
                )
            }
        }


    // toSet drops duplicate ids; a null assigneeIds list is passed on as null.
    val ids = data.assigneeIds?.toSet()
    val usersList = viewModel.getUsersByIds(ids)
    viewModel.operatorsLiveData.setValue(usersList)
}
