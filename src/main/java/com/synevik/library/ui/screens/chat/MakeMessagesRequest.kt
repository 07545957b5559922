/*
 * Loads one page of chat messages through the view model's page use case and reports its progress
 * as loading states on the view model, keyed by reload. The state goes to Loading, then to Loaded
 * with the whole page after onLoaded has received its messages, or to Error on failure; a 404
 * marks the chat as deleted instead. isLoadingMessages is reset to false on every path.
 */
package com.synevik.library.ui.screens.chat

import com.synevik.library.repository.models.LoadingState
import com.synevik.library.ui.models.messages.MessageModel
import com.synevik.library.ui.screens.chat.states.ChatViewState
import com.synevik.library.utils.logger.SyneVikLogger
import retrofit2.HttpException

internal suspend fun makeMessagesRequest(
    viewModel: HcChatViewModel,
    reload: Boolean,
    tag: String,
    chatId: Int,
    pageIndex: Int,
    fromMessageId: Int,
    cursorId: Long?,
    onLoaded: (Int, List<MessageModel>) -> Unit
) {
    viewModel.setLoadingState(reload, LoadingState.Loading())

    try {
        val messagesList = viewModel.messagesPageUseCase.loadMessagesPage(
            chatId = chatId,
            pageIndex =  pageIndex,
            fromMessageId = fromMessageId,
            cursorId = cursorId,
            isChatActive = viewModel.isChatActive
        )
        val messages = messagesList.messages
        // Asking for a rating takes priority. Bot answer state is refreshed only on reload when no
        // rating is asked for; an empty page clears it.
        if (viewModel.canRequestRating(messagesList.hasMore)) {
            viewModel.requestRating(messagesList.totalCount)
        } else if (reload) {
            viewModel.updateBotAnswerState(messages.firstOrNull())
        }

        // onLoaded receives the requested fromMessageId along with the page, and it runs before
        // the Loaded state is set.
        onLoaded(fromMessageId, messages)
        viewModel.setLoadingState(reload, LoadingState.Loaded(messagesList))
    } catch (exception: Exception) {
        exception.printStackTrace()

        // A 404 means the chat no longer exists on the server
        if (exception is HttpException && exception.code() == 404) {
            // This path sets no Error loading state and writes no log entry.
            viewModel.repository.customerRepository.onChatNotFound()
            viewModel.viewState.emit(
                ChatViewState.ChatDeleted
            )
        } else {
            viewModel.setLoadingState(reload, LoadingState.Error())

            SyneVikLogger.error(
                tag = "makeMessagesRequest",
                message = "error loading: chat $chatId, error: ${exception.localizedMessage}"
            )
        }

    } finally {
        // Runs after success and after either failure branch alike.
        viewModel.isLoadingMessages = false
    }
}
