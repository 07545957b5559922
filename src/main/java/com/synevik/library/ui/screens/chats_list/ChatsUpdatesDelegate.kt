/*
 * Caches chats by id and batches live chat updates before they reach the view model. Each update
 * is merged on a single-threaded coroutine context into a per-chat NewChatUpdateWait kept in
 * pendingUpdates. That wait is posted to the main looper and, when it runs, stores the merged chat
 * in chatsById and pushes it to chatsLiveData. Adding chats, or seeing a new one, recomputes the
 * customer-created chat times and posts the repository's creation threshold.
 */
package com.synevik.library.ui.screens.chats_list

import android.os.Handler
import android.os.Looper

import com.synevik.library.ui.models.chat.ChatData
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.utils.extensions.formatDate
import com.synevik.library.utils.logger.HcLogger

import java.util.concurrent.ConcurrentHashMap

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChatsUpdatesDelegate(
    private val listener: Listener,
    private val logger: HcLogger
) : CoroutineScope {
    /**
     * Merging runs on Dispatchers.Default, one update at a time in the order they come (so updates
     * of one chat merge into one wait), and delivery is posted back to the main looper through
     * handler.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default.limitedParallelism(1)

    /**
     * Main-looper handler, so the waits run on the main thread, where chatsLiveData.setValue is
     * called.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Holds at most one wait per chat id, and the entry is removed when that wait runs.
     */
    private val pendingUpdates: MutableMap<Int, NewChatUpdateWait> = ConcurrentHashMap()

    val chatsById: MutableMap<Int, ChatData> = ConcurrentHashMap()

    /** The cached chats, latest first. */
    val sortedChatsList: List<ChatData> get() = chatsById.values.sortedByDescending { it.dateToSort }

    interface Listener {
        val viewModel: HcChatsListViewModel
    }

    /**
     * The chat is read when run() executes, so merges applied after posting but before the delay
     * ends are delivered.
     */
    class NewChatUpdateWait(var chat: ChatData, val onReady: ((ChatData) -> Unit)): Runnable {
        override fun run() {
            onReady.invoke(chat)
        }
    }

    /**
     * Overwrites cached chats with the same id without notifying chatsLiveData, then recomputes
     * the threshold.
     */
    fun addChats(chats: List<ChatData>) {
        chatsById.putAll(chats.associateBy { it.id })

        notifyChatsCountChanged()
    }

    /**
     * Merging happens in handle's coroutine, and whether the chat is new is decided only when the
     * wait runs.
     */
    @Synchronized
    fun onChatUpdate(chat: ChatData) {
        if (!chatsById.containsKey(chat.id)) {
            handle(chat)
        } else {
            handle(chat)
        }
    }

    private fun handle(data: ChatData?, fallback: ChatData? = null) {
        if (data != null) {
            val chatId = data.id
            launch {
                var update: NewChatUpdateWait? = pendingUpdates[chatId]
                if (update == null) {
                    // A chat's first wait starts from the cached chat, or from the incoming data
                    // when the chat is not cached.
                    update = ((chatsById[chatId] ?: data))?.let { chat ->
                        NewChatUpdateWait(
                            chat
                        ) {
                            // Cached chats are updated in the cache, the next merge's base, and sent
                            // with 1. New chats are cached, sent with 0, and then the threshold
                            // state is recomputed.
                            val cachedChat = chatsById[it.id]
                            if (cachedChat != null) {
                                chatsById[it.id] = it
                                listener.viewModel.chatsLiveData.setValue(Pair(1, it))
                            } else {
                                // A zero createdAt is stamped with the current time so the chat
                                // counts in notifyChatsCountChanged.
                                it.createdAt = if (it.createdAt == 0L) System.currentTimeMillis() else it.createdAt

                                chatsById[it.id] = it

                                listener.viewModel.chatsLiveData.setValue(Pair(0, it))

                                notifyChatsCountChanged()
                            }

                            // The same wait may be posted several times, and removing the
                            // remaining posts makes it run only once.
                            pendingUpdates[it.id]?.let { wait ->  handler.removeCallbacks(wait) }
                            pendingUpdates.remove(it.id)
                        }
                    }
                }
                if (data != null && update != null) {
                    val currentChat = update.chat
                    // The merge builds a fresh ChatData from the pending chat, then overlays only
                    // the fields the update carries.
                    val merged = ChatData(
                        currentChat.id, currentChat.lastActivityTime, currentChat.assigneeId, currentChat.createdAt,
                        currentChat.updatedTime, currentChat.timestamp, currentChat.lastMessage,
                        currentChat.customer, currentChat.readState, currentChat.closedAt, currentChat.departmentId,
                        currentChat.isArchived, currentChat.communicatedAgents, currentChat.title,
                        currentChat.unreadCount, currentChat.isAssigned, currentChat.isMuted,
                        currentChat.isRead, currentChat.isMarkedUnread, currentChat.agentReadState,
                        currentChat.rating, currentChat.tags, currentChat.isBlocked,
                        currentChat.isPinned, currentChat.createdWith, currentChat.provider
                    )
                    if (data.assigneeId != null) {
                        merged.assigneeId = data.assigneeId
                        merged.isAssigned = data.isAssigned
                    }
                    val communicatedAgents = currentChat.communicatedAgents
                    val updatedAgents = data.communicatedAgents.toList()
                    // The base chat's agent list is replaced in place with the update's agents.
                    communicatedAgents.clear()
                    communicatedAgents.addAll(updatedAgents)
                    // A readState of -2 on the base is kept, and otherwise the update's value
                    // wins; agentReadState follows the same rule.
                    if (merged.readState != -2) {
                        merged.readState = data.readState
                    }
                    if (merged.agentReadState != -2) {
                        merged.agentReadState = data.agentReadState
                    }
                    if (data.lastActivityTime > 0) {
                        merged.lastActivityTime = data.lastActivityTime
                    }
                    if (data.updatedTime > 0) {
                        merged.updatedTime = data.updatedTime
                    }
                    // Int.MIN_VALUE keeps the old count and negatives clamp to 0. For example, -3
                    // with isMarkedUnread gives 0, then 1, and isRead resets to 0 before that
                    // check.
                    if (data.unreadCount != Int.MIN_VALUE) {
                        merged.unreadCount = if (data.unreadCount < 0) 0 else data.unreadCount
                    }
                    if (data.isRead) {
                        merged.unreadCount = 0
                    }
                    if (data.isMarkedUnread && merged.unreadCount == 0) {
                        merged.unreadCount = 1
                    }
                    val lastMessage = data.lastMessage
                    if (lastMessage != null) {
                        merged.lastMessage = lastMessage.copy()
                    }
                    update.chat = merged
                } else if (fallback?.lastMessage != null) {
                    update?.chat?.lastMessage = fallback.lastMessage
                }
                // Updates of one chat that arrive before the delay ends are merged and delivered once
                if (update != null) {
                    pendingUpdates[chatId] = update
                    // Each update posts again, but the first post runs 500 ms after the first
                    // update and removes the later ones. For example, updates at 0 and 300 ms are
                    // delivered together at 500 ms.
                    handler.postDelayed(update, 500L)
                }
            }
        }
    }

    /**
     * Collects createdAt of chats created by a customer message and posts the repository's
     * threshold; postValue allows calls from any thread.
     */
    fun notifyChatsCountChanged() {
        val customerChatsCreationTime = chatsById.values.asSequence()
            .filter {
                it.createdWith == ChatData.CreatedWith.CUSTOMER_MESSAGE
            }.mapNotNull {
                it.createdAt
            }.toList()

        // With no such chats, the last creation time is -1.
        val lastChatCreatedAt = customerChatsCreationTime.maxOrNull() ?: -1L

        logger.log("ChatsThresholdWarden", "last chat created time: ${lastChatCreatedAt.formatDate("hh:mm:ss dd:MM ")}")

        listener.viewModel.apply {
            pagedChatsLiveData.postValue(repository.getChatCreationThreshold(lastChatCreatedAt, customerChatsCreationTime))
        }
    }
}
