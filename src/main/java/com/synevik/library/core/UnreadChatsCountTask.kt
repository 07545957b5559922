/*
 * Fetches the unread chats count from the remote repository and hands it, or the failure's
 * message, to the callback.
 */
package com.synevik.library.core

internal class UnreadChatsCountTask(
    private val callback: Callback<Int>,
    private val model: SyneVikViewModel
) {
    suspend fun run() {
        try {
            val total = model.repository.remoteRepository.getUnreadChatsCountAsync()
            callback.onSuccess(total)
        } catch (e: Exception) {
            callback.onError(e.localizedMessage ?: "unknown error")
        }
    }
}
