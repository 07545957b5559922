/*
 * Deleting a draft loads it by channel first and calls delete only if a row is found.
 */
package com.synevik.library.repository.storage.database

class RoomRepository(val database: HcSdkDatabase) {

    suspend fun removeDraftMessage(channelId: Int) {
            database.getDraftMessagesDao().getDraftMessage(channelId)?.let {  database.getDraftMessagesDao().delete(it) }
    }
}
