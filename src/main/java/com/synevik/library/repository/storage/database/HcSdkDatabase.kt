package com.synevik.library.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.KbDao

/**
 * Version 3 must equal the highest migration target. Raising it needs a new Migration, or Room
 * fails to open older files.
 */
@Database(
    version = 3,
    entities = []
)
@TypeConverters
internal abstract class HcSdkDatabase : RoomDatabase() {

    abstract fun getAgentsDao(): AgentsDao

    abstract fun getDraftMessagesDao(): DraftMessagesDao

    abstract fun getKbDao(): KbDao

    abstract fun getFilesDao(): FilesDao

    companion object
}
