/*
 * Applies the loading states for each further page of messages to the chat's list and to its
 * paging scroll listener. Every branch posts its work onto the content view, so the adapter and
 * the listener change on the UI thread. Loading sets isLoading. Loaded appends the page and
 * records its size as the offset. Error only clears isLoading, so a later page request is possible
 * again.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.messages.MessagesDataBundle

internal class NextMessagesPageHandler(private val receiver: HcChatFragment): Function1<LoadingState<MessagesDataBundle>, Unit> {
    fun onGotMessagesContinues(loadingState: LoadingState<MessagesDataBundle>)  {
        // Binding must be set when a state arrives, or the call throws NullPointerException before
        // anything is posted.
        with(receiver.binding!!) {
            when (loadingState) {
                is LoadingState.Loading -> contentView.post { 
                    receiver.pagingScrollListener.value.isLoading = true
                }
                is LoadingState.Loaded -> contentView.post {
                    receiver.messagesAdapter.appendMessages(loadingState.data.messages)
                    receiver.pagingScrollListener.value.apply {
                        // Offset equals the count just appended, for example 20 after a page of
                        // 20.
                        pageOffset = loadingState.data.messages.size
                        isLoading = false
                    }
                }
                is LoadingState.Error -> contentView.post {
                    // Clearing the flag on error lets the next scroll request the page again.
                    receiver.pagingScrollListener.value.isLoading = false
                }
            }
        }
    }
    
    override fun invoke(p1: LoadingState<MessagesDataBundle>)  = onGotMessagesContinues(p1)
}
