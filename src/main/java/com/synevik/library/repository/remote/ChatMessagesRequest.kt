/*
 * Fetches one chat's messages with query parameters supplied by the caller, as an object called
 * like a suspend function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.messages.NMessagesResponse

internal class ChatMessagesRequest(
    private val repository: RemoteRepository,
    private val chatId: Int,
    private val queryParams: HashMap<String, Any?>
) {
    /**
     * The same map instance is passed on each time, so changes its owner makes show up in later
     * calls.
     */
    suspend operator fun invoke(): NMessagesResponse = repository.apiDevice.getChatMessagesAsync(chatId, queryParams)
}
