/*
 * Fetches one page of a chat's messages from either the broadcast endpoint or the regular
 * endpoint. The request is retried through retryIO, and the returned list is mapped into a
 * MessagesDataBundle.
 */
package com.synevik.library.repository.use_cases

import com.synevik.library.repository.models.mappers.messages.NMessageListToMessageItemsListMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.remote.RemoteRepository
import com.synevik.library.ui.models.messages.MessagesDataBundle
import com.synevik.library.utils.extensions.retryIO

class HcMessagesPageUseCase(
    private val remoteRepository: RemoteRepository,
    private val messageItemMapper: NMessageToMessageItemMapper
) : UseCase {

    suspend operator fun invoke(
        chatId: Int,
        limit: Int,
        page: Int,
        before: Long?,
        isBroadcast: Boolean
    ): MessagesDataBundle {
        // There are two paging modes. Without before, the page is chosen by offset: limit 20 and
        // page 3 send offset 60. With before set, only that key is sent, and limit and page are
        // ignored.
        val query = HashMap<String, Any>().also {
            if (before == null) {
                it["limit"] = limit
                it["offset"] = limit * page
            } else
                it["before"] = before
        }
        val messages = retryIO {
            if (isBroadcast)
                remoteRepository.getBroadcastChatMessages(
                    chatId = chatId,
                    params = query
                ) else
                remoteRepository.getChatMessages(
                    chatId = chatId,
                    params = query
                )
        }
        // A new list mapper is built on each call, wrapping the injected per-message mapper.
        return NMessageListToMessageItemsListMapper(messageItemMapper).map(messages.data)
    }

}
