/*
 * Declares a suspending fetch of draft messages for one chat id.
 */
package com.synevik.library.repository

interface DraftMessagesRepositoryI {
    suspend fun fetchDraftMessages(chatId: Int): Any?
}
