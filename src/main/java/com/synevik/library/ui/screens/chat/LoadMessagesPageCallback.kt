/*
 * Acts only for page index 0. For active chats it installs a broadcast metrics delegate, then
 * marks the chat read.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.ui.models.messages.MessageModel

class LoadMessagesPageCallback(
    private val pageIndex: Int,
    private val viewModel: HcChatViewModel
) {
    fun onMessagesLoaded(count: Int, messages: List<MessageModel>) {
        if (pageIndex != 0) return

        if (viewModel.isChatActive) {
            // Only the first message's broadcast is checked. If it is null, no delegate is created
            // and the existing one stays.
            messages.firstOrNull()
                ?.broadcast
                ?.let {
                    MetricsDelegate(viewModel.repository, it, viewModel)
                        .also {
                            viewModel.metricsDelegate = it
                            it.setBroadcastChatOpened()
                        }
                }
        }

        viewModel.setChatReadState()
    }
}
