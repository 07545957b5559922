/*
 * Drives the first load of chat messages: while loading it empties the list and resets paging, on
 * success it shows the messages, and on error it shows a fixed placeholder message.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.messages.MessagesDataBundle

internal class InitialMessagesHandler(private val receiver: HcChatFragment): Function1<LoadingState<MessagesDataBundle>, Unit> {
    fun onGotMessagesInitial(loadingState: LoadingState<MessagesDataBundle>)  {
        when (loadingState) {
            is LoadingState.Loading -> {
                val adapter = receiver.messagesAdapter
                val items = adapter.items
                // Size is taken before clearing, so for example 30 old items are reported as the
                // removed range starting at 0 with count 30 instead of 0.
                val size = items.size
                items.clear()
                adapter.notifyItemRangeRemoved(0, size)
                val scrollListener = receiver.pagingScrollListener.value
                // Resets the paging counters to zero so counting restarts with the new message
                // list.
                scrollListener.currentPage = 0
                scrollListener.previousTotalItemCount = 0
                scrollListener.isLoading = true
                receiver.binding!!.placeholder.setPlaceholderVisible(true)
            }
            is LoadingState.Loaded -> {
                receiver.binding!!.placeholder.setPlaceholderVisible(false)
                receiver.messagesAdapter.messages = loadingState.data.messages
            }
            is LoadingState.Error -> receiver.binding!!.placeholder.showMessage(2132017456)
        }
    }
    
    override fun invoke(p1: LoadingState<MessagesDataBundle>)  = onGotMessagesInitial(p1)
}
