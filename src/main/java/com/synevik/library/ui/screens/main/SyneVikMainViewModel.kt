package com.synevik.library.ui.screens.main

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.synevik.library.base.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.remote.messages.MessagesSender
import com.synevik.library.repository.use_cases.HcLoadApplicationUseCase
import com.synevik.library.utils.logger.SyneVikLogger
import kotlinx.coroutines.launch

/**
 * The main screen's model: which screens the application shows (chats, knowledge base or both) and
 * the count of chats with unread messages for the tab indicator.
 */
class SyneVikMainViewModel(
    context: Context,
    repository: Repository,
    val messagesSender: MessagesSender,
    val loadApplicationUseCase: HcLoadApplicationUseCase,
) : BaseViewModel(context, repository) {

    enum class ChatViewType { CHAT_ONLY, KB_ONLY, CHAT_FIRST, KB_FIRST }

    /**
     * Where the main screen opens: the last chat when there is one, else the chats list.
     */
    class LastScreenModel(
        val hasChats: Boolean,
        val lastChatId: Int?,
        val isBroadcast: Boolean,
    ) {
        val isChatScreen: Boolean get() = hasChats
        val isKnowledgeBase: Boolean get() = isBroadcast
    }

    val unreadChatsCount = MutableLiveData<Int>()

    fun updateUnreadChatsCount() {
        if (!repository.isUserCreated) return
        launch {
            try {
                unreadChatsCount.value = repository.remoteRepository.getUnreadChatsCountAsync()
            } catch (e: Exception) {
                SyneVikLogger.error("HCLog", "Can't load unread chats count: " + e.message)
            }
        }
    }
}
