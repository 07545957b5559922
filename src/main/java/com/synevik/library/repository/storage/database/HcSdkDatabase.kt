/*
 * Declares the Room schema at version 3 with five entity tables and one abstract DAO accessor per
 * data area; Room generates the implementation.
 */
package com.synevik.library.repository.storage.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.synevik.library.repository.storage.database.dao.AgentsDao
import com.synevik.library.repository.storage.database.dao.DraftMessagesDao
import com.synevik.library.repository.storage.database.dao.FilesDao
import com.synevik.library.repository.storage.database.dao.KbDao
import com.synevik.library.repository.storage.database.models.chat.agents.DAgent
import com.synevik.library.repository.storage.database.models.chat.draft.DDraftMessage
import com.synevik.library.repository.storage.database.models.chat.files.DFile
import com.synevik.library.repository.storage.database.models.kb.rating.DRatingHistory
import com.synevik.library.repository.storage.database.models.kb.viewers.DViewingHistory

/**
 * Version 3 is where MIGRATION_2_3 ends, and the DFile and DViewingHistory tables and the locale
 * key of DRatingHistory come from those migrations. Changing an entity therefore needs a new
 * version and a matching migration.
 */
@Database(
    version = 3,
    entities = [DAgent::class, DDraftMessage::class, DFile::class, DRatingHistory::class, DViewingHistory::class],
    exportSchema = false
)
/**
 * Names no converter classes, so no custom column types are registered.
 */
@TypeConverters
abstract class HcSdkDatabase : RoomDatabase() {

    abstract fun getAgentsDao(): AgentsDao

    abstract fun getDraftMessagesDao(): DraftMessagesDao

    abstract fun getKbDao(): KbDao

    abstract fun getFilesDao(): FilesDao

    companion object
}
