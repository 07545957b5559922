/*
 * Loads the chat list page by page through HcChatsPageUseCase and keeps it current from socket
 * events, publishing results through LiveEvent and LiveData streams. loadChats runs one request at
 * a time and sends its Loading, Loaded or Error state to firstPageState when the offset is zero
 * and to nextPageState otherwise. Loaded chats and several kinds of socket update go into
 * ChatsUpdatesDelegate, which holds the chats by id. Agent online changes are recorded in
 * onlineStatuses and batched through a main-looper handler that later republishes the delegate's
 * sorted list as the first page. The query object is shared and mutable between calls.
 */
package com.synevik.library.ui.screens.chats_list

import android.content.Context
import com.synevik.library.ui.models.chat.ChatCreationThreshold
import kotlinx.coroutines.Job
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.socket.SocketRepository
import com.synevik.library.repository.use_cases.HcChatsPageUseCase
import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.utils.live_data.LiveEvent
import com.synevik.library.utils.logger.HcLogger
import kotlinx.coroutines.launch

class HcChatsListViewModel(
    context: Context,
    repository: Repository,
    private val chatDataMapper: NChatDataToChatInfoMapper,
    private val messageMapper: NMessageToChatInfoMapper,
    private val chatsPageUseCase: HcChatsPageUseCase,
    private val logger: HcLogger
) : BaseViewModel(context, repository) {

    /**
     * Mutable paging and search parameters read by loadChats; an offset of 0 marks a first-page
     * request.
     */
    class ChatsQuery {
        var limit = 0
        var offset = 0
        var lastChatId = 0
        var searchText: String? = null
    }

    // Collects online status changes and refreshes the list once enough of them arrived or enough time passed
    private class OnlineHandler(
        private val updateCallback: Runnable
    ) : Handler(Looper.getMainLooper()) {

        /**
         * Counts changes since the last posted refresh.
         */
        private var pendingUpdates = 0
        /**
         * Zero means no batch is open; the next change starts one and records the time.
         */
        private var firstUpdateTime: Long = 0

        /**
         * A refresh is posted once five changes have piled up or more than 5000 ms have passed
         * since the first, replacing one still waiting. For example, five status changes within
         * one second make the fifth call post a refresh 5000 ms later and reset both counters.
         */
        fun scheduleUpdate() {
            pendingUpdates++
            val timeDelta = if (firstUpdateTime == 0L) {
                firstUpdateTime = System.currentTimeMillis()
                0L
            } else {
                System.currentTimeMillis() - firstUpdateTime
            }

            // Elapsed time is checked only when a change arrives, so a refresh is posted only from
            // inside a call.
            if (pendingUpdates >= CHATS_ONLINE_OFFLINE_UPDATE_BATCH_SIZE || timeDelta > CHATS_ONLINE_OFFLINE_UPDATE_WAIT_SIZE) {
                removeCallbacks(updateCallback)
                postDelayed(updateCallback, CHATS_ONLINE_OFFLINE_UPDATE_DELAY)
                firstUpdateTime = 0
                pendingUpdates = 0
            }
        }

        companion object {
            private const val CHATS_ONLINE_OFFLINE_UPDATE_BATCH_SIZE = 5
            private const val CHATS_ONLINE_OFFLINE_UPDATE_WAIT_SIZE = 5000L
            private const val CHATS_ONLINE_OFFLINE_UPDATE_DELAY = 5000L
        }
    }

    /**
     * Guards loadChats so a second call while a request is running returns without doing anything.
     */
    private var isLoading = false
    /**
     * Starts at offset 0 with a limit of 20, lastChatId -1 and no search text.
     */
    val query = ChatsQuery().also {
        it.limit = CHATS_PAGE_LIMIT
        it.offset = CHATS_PAGE_START_OFFSET
        it.lastChatId = -1
        it.searchText = null
    }

    /**
     * firstPageState carries states for offset-0 loads and for handler refreshes; nextPageState
     * carries states for later pages.
     */
    val firstPageState = LiveEvent<LoadingState<List<ChatData>>>()
    val nextPageState = LiveEvent<LoadingState<List<ChatData>>>()
    val loadingEvents = LiveEvent<Boolean>()

    /**
     * The delete branch posts code 2 together with the removed chat.
     */
    val chatsLiveData = MutableLiveData<Pair<Int, ChatData>>()
    val pagedChatsLiveData = MutableLiveData<ChatCreationThreshold?>()
    /**
     * Seeded with each user's online flag from the memory repository, keyed by user id, so the
     * first socket event can be compared against a known value.
     */
    val onlineStatuses = linkedMapOf<Int, Boolean>().apply {
        putAll(repository.memoryRepository.getAllUsers().map { it.id to it.isOnline })
    }

    /**
     * The listener hands this view model back to the delegate.
     */
    val updatesDelegate = ChatsUpdatesDelegate(object : ChatsUpdatesDelegate.Listener {
        override val viewModel get() = this@HcChatsListViewModel
    }, logger)
    val currentUser = repository.getCurrentUserModel()
    var unreadChatsCount = 0
    /**
     * Publishes the delegate's sorted list as a loaded first page, so batched online changes reach
     * observers of firstPageState.
     */
    private val onlineUpdatesHandler = OnlineHandler(updateCallback = Runnable {
        firstPageState.setValue(LoadingState.Loaded(updatesDelegate.sortedChatsList))
    })
    val pendingChats = arrayListOf<Job>()

    fun loadChats(query: ChatsQuery) {
        if (isLoading) return
        isLoading = true
        // Decided before launching, so the Loading, Loaded and Error states of one call all go to
        // the same stream.
        val isFirstRequest = query.offset == 0

        launch {
            val loading = LoadingState.Loading()
            if (isFirstRequest) {
                firstPageState.setValue(loading)
            } else {
                nextPageState.setValue(loading)
            }
            try {
                val chatById = chatsPageUseCase.loadChatsPage(
                    query.offset,
                    query.limit,
                    query.lastChatId,
                    query.searchText
                )
                // A first page replaces the delegate's chats and recounts unread ones; for example
                // three chats of which two have unreadMessagesCount above 0 give unreadChatsCount
                // 2.
                if (query.offset == 0) {
                    updatesDelegate.chatsById.clear()
                    unreadChatsCount = chatById.filterIsInstance<ChatData>().count { chat -> chat.unreadMessagesCount > 0 }
                }
                // Only ChatData elements of the page are kept. loadChats does not change
                // query.offset.
                updatesDelegate.addChats(chatById.filterIsInstance<ChatData>())
                val loaded = LoadingState.Loaded(chatById.filterIsInstance<ChatData>())
                if (isFirstRequest) {
                    firstPageState.setValue(loaded)
                } else {
                    nextPageState.setValue(loaded)
                }
            } catch (e: Exception) {
                logger.e("HcChatsListViewModel", e)
                val error = LoadingState.Error()
                if (isFirstRequest) {
                    firstPageState.setValue(error)
                } else {
                    nextPageState.setValue(error)
                }
            } finally {
                // Runs on success and failure alike, so a failed request does not block later
                // loads.
                isLoading = false
            }
        }
    }

    fun reload() {
        // With no customer user, no request is made: an empty loaded list is posted and the
        // threshold is computed from 0 and an empty list.
        if (repository.customerRepository.user == null) {
            val chatLists: List<ChatData> = emptyList()

            firstPageState
                .postValue(LoadingState.Loaded(chatLists))
            pagedChatsLiveData
                .setValue(
                   repository.getChatCreationThreshold(0L, emptyList())
                )
            return
        } else {
            // Resetting the offset makes loadChats treat the request as a first page.
            query.offset = CHATS_PAGE_START_OFFSET
            loadChats(query)
        }
    }

    /**
     * Returns the collecting Job; each socket event is turned into a ChatData where needed and
     * merged through the delegate.
     */
    fun subscribeOnEvents() =
        launch {
            repository
                .socketRepository
                .events
                .collect { event ->
                    when (event) {
                        is SocketRepository.SocketEvent.GotNewChat -> {
                            val chatData = chatDataMapper.mapSuspend(event.newChat)
                            updatesDelegate.onChatUpdate(chatData)
                        }
                        is SocketRepository.SocketEvent.NewMessage -> {
                            val chatData = messageMapper.mapSuspend(event.message)
                            updatesDelegate.onChatUpdate(chatData)
                        }
                        is SocketRepository.SocketEvent.ChatChanged -> {
                            val assignee = event.chatChanged.agent
                            // Falls back to lastMessageAt when no sort date is sent; if both are
                            // missing dateToSort becomes 0.
                            val sort = event.chatChanged.dateToSort ?: event.chatChanged.lastMessageAt
                            val hasReadChat = event.chatChanged.readByAgent
                            val chat = ChatData(
                                id = event.chatChanged.id,
                                messageAt = event.chatChanged.lastMessageAt?.timestamp ?: 0L,
                                status = event.chatChanged.status,
                                lastMessage = null,
                                dateToSort = sort?.timestamp ?: 0L,
                                assignedId = assignee,
                                assignedIds = linkedSetOf(assignee),
                                isSelected = event.chatChanged.status == 5,
                                isLocked = event.chatChanged.locked ?: false
                            )
                            // When readByAgent is null the unread fields keep their ChatData
                            // defaults; the event carries only a flag, so an unread chat is given
                            // a count of 1.
                            if (hasReadChat != null) {
                                chat.unreadMessagesCount = if (hasReadChat) 0 else 1
                                chat.isRead = hasReadChat
                            }
                            updatesDelegate.onChatUpdate(chat)
                        }
                        is SocketRepository.SocketEvent.ChatDeleted -> {
                            val chatData = chatDataMapper.mapSuspend(event.deletedChat)
                            // Posting the removal, dropping the chat from chatsById and notifying
                            // the count change all run while holding updatesDelegate's monitor.
                            synchronized(updatesDelegate) {
                                chatsLiveData.postValue(Pair(2, chatData))
                                updatesDelegate.chatsById.remove(chatData.id)
                                updatesDelegate.notifyChatsCountChanged()
                            }
                        }
                        is SocketRepository.SocketEvent.AgentOnline -> {
                            val online = event.userChanged.online
                            // Only a change from the stored value schedules a refresh; an unknown
                            // user id reads as null, so any non-null status adds it, and a null
                            // status is stored as false.
                            if (onlineStatuses[event.userChanged.userId] != online) {
                                onlineStatuses[event.userChanged.userId] = online ?: false
                                onlineUpdatesHandler.scheduleUpdate()
                            }
                        }
                        is SocketRepository.SocketEvent.ChatMessagesUnreadChanged -> {
                            // Carries only the id and unread fields; a count of 3 gives isRead
                            // false and isUnread true, a count of 0 gives isRead true.
                            val chat = ChatData()
                            chat.id = event.unreadMessagesCount.chat
                            chat.isRead = event.unreadMessagesCount.unreadMessagesCount <= 0
                            chat.isUnread = event.unreadMessagesCount.unreadMessagesCount > 0
                            chat.unreadMessagesCount = event.unreadMessagesCount.unreadMessagesCount
                            updatesDelegate.onChatUpdate(chat)
                        }
                        is SocketRepository.SocketEvent.ChatsUnreadChanged -> {
                            // The server's total replaces the value counted from the first page.
                            unreadChatsCount = event.unreadChatsCount.count
                        }
                        is SocketRepository.SocketEvent.Idle -> {
                            logger.log("ChatsList", "Subscribed on socket events")
                        }
                        else -> Unit
                    }
                }
        }

    companion object {
        /**
         * The first page is offset 0, and each page requests 20 chats.
         */
        private const val CHATS_PAGE_START_OFFSET = 0
        private const val CHATS_PAGE_LIMIT = 20
    }
}
