/*
 * Room access to picked files. Both inserts replace rows that clash on the primary key, and update
 * rewrites a whole row matched by key. updateStatus changes only the status column and does
 * nothing when no row has that uri.
 */
package com.synevik.library.repository.storage.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.synevik.library.repository.storage.database.models.chat.files.DFile

/** Files picked for sending, keyed by their local uri, with their upload state. */
@Dao
interface FilesDao {
    @Query("SELECT * FROM DFile WHERE uri = :uri")
    suspend fun getByUri(uri: String): DFile?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(file: DFile)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(files: List<DFile>)

    @Update
    suspend fun update(file: DFile)

    @Query("UPDATE DFile SET status = :status WHERE uri = :uri")
    suspend fun updateStatus(uri: String, status: DFile.Status)
}
