/*
 * Consumes socket events for the open chat and turns each one into a live-data update or a call to
 * a view-model handler. Events for other chats are filtered out by comparing their ids with the
 * model's chatId. Unread-count changes are debounced through the model's handler. Events with a
 * missing payload end emit early.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.socket.SocketRepository.SocketEvent
import com.synevik.library.ui.models.chat.UserState
import com.synevik.library.ui.models.chat.UserStateData
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.ui.screens.chat.states.MessageViewState
import kotlinx.coroutines.flow.FlowCollector

class SocketEventCollector(
    val model: HcChatViewModel
) : FlowCollector<SocketEvent> {
    override suspend fun emit(value: SocketEvent) {
        model.apply {
            when (value) {
                is SocketEvent.AgentOnline -> {
                    value.userChanged.apply {
                        // Online only when the flag is exactly true, so a null flag counts as
                        // offline.
                        UserStateData(
                            if (online == true) UserState.ONLINE else UserState.OFFLINE,
                            userId
                        )
                            .let { usersLiveData.setValue(it) }
                    }
                }

                is SocketEvent.ChatChanged -> {
                    value.chatChanged.apply {
                        // Ignores non-positive ids and changes that belong to other chats.
                        if (id > 0 && id == chatId) {
                            status?.let {
                                // The chat data is republished only when a status arrives. locked
                                // keeps the old value when it is null, and a null chatData
                                // publishes null.
                                chatDataLiveData.setValue(chatData?.apply {
                                    status = it
                                    isLocked = locked ?: isLocked
                                })
                            }
                            // add's Boolean result is the apply receiver, so the operators list is
                            // republished even when the agent was already in the set.
                            selectedUserIds.add(agent).apply {
                                operatorsLiveData.setValue(getUsersByIds(selectedUserIds))
                            }
                        }
                    }
                }

                is SocketEvent.ChatDeleted -> {
                    onChatDeleted(value.deletedChat, model)
                }

                is SocketEvent.ChatsUnreadChanged -> value.unreadChatsCount.apply {
                    // Each new count cancels the pending post and reschedules it 2000 ms later, so
                    // a burst publishes only the last count. For example, counts 3, 4 and 5
                    // arriving within 2 s give one update with 5.
                    handler.removeCallbacks(navCountersWait)
                    navCountersWait.unreadCount = count
                    handler.postDelayed(
                        navCountersWait,
                        2000
                    )
                }

                SocketEvent.Idle -> logger.log("Chat", "Subscribed on socket events")

                is SocketEvent.MessageChanged -> {
                    // An event without an edit payload returns from emit without doing anything.
                    onMessageChanged(model, value.messageEdit ?: return)
                }

                is SocketEvent.MessageDeleted -> {
                    value.deletedMessages.apply {
                        if (chat == chatId) {
                            messageEvent.setValue(
                                MessageViewState.DeleteMessage(
                                    listOf(
                                        MessageModel().apply {
                                            // The delete state carries a placeholder model that
                                            // holds just the deleted id and isDeleted = true.
                                            id = value.deletedMessages.id
                                            isDeleted = true
                                        }
                                    )
                                )
                            )
                        }
                    }
                }

                is SocketEvent.MessagesRead -> {
                    value.apply {
                        // model.chatId is written out because the event's own chatId shadows it
                        // inside apply.
                        if (chatId == model.chatId) {
                            typingLiveData.setValue(messagesIds)
                        }
                    }
                }

                is SocketEvent.NewMessage -> {
                    handleNewMessage(
                        value.message
                    )
                }

                is SocketEvent.TeamOnline -> {
                    value.settings.let {
                        logger.log("Chat", "Settings changed: $it")
                        // The organization offline check is skipped while the rating request is
                        // showing.
                        if (viewState.value !is ChatViewState.RatingRequestVisible)
                            checkOrganizationOffline()
                    }
                }

                is SocketEvent.TypingMessage -> {
                    // Typing events with no customer are dropped.
                    onTypingMessage(value.customer ?: return)
                }

                else -> Unit
            }
        }
    }
}
