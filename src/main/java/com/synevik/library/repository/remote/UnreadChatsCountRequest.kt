/*
 * Fetches the number of unread chats from the device API, as an object called like a suspend
 * function.
 */
package com.synevik.library.repository.remote

import com.synevik.library.repository.models.remote.chats.unread.HUnreadChatsCount

internal class UnreadChatsCountRequest(
    private val repository: RemoteRepository
) {
    suspend operator fun invoke(): HUnreadChatsCount =
        repository.apiDevice.getUnreadChatsCountAsync()
}
