/*
 * Room access to message drafts. Reads look up by chat id, and insert replaces any row with a
 * clashing primary key. The LiveData from getAll is refreshed by Room whenever the table changes.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage

@Dao
interface DraftMessagesDao {
    @Query("SELECT * FROM DDraftMessage WHERE chatId = :chatId")
    suspend fun getDraftMessage(chatId: Int): DDraftMessage?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(draft: DDraftMessage)

    @Delete
    suspend fun delete(draft: DDraftMessage)

    @Query("SELECT * FROM DDraftMessage")
    fun getAll(): LiveData<List<DDraftMessage>>
}
