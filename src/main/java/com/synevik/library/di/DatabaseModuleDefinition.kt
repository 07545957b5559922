/*
 * Registers the SDK's Room database, its RoomRepository and its FilesDao as Koin singletons, and
 * holds the builders that the definition classes call. The database single is built on first
 * request. The repository and DAO definitions each resolve that same single and derive their
 * object from it, so all three share one database instance.
 */
package com.synevik.library.di

import android.app.Application
import androidx.room.Room
import com.synevik.library.repository.storage.database.HcSdkDatabase
import com.synevik.library.repository.storage.database.MIGRATION_1_2
import com.synevik.library.repository.storage.database.MIGRATION_2_3
import com.synevik.library.repository.storage.database.RoomRepository
import com.synevik.library.repository.storage.database.dao.FilesDao
import org.koin.core.module.Module

internal class DatabaseModuleDefinition {
    /**
     * Koin creates single beans lazily on first lookup, so the order of these registrations does
     * not matter even though the last two depend on HcSdkDatabase.
     */
    fun defineBeans(module: Module) {
        module.single<HcSdkDatabase>(definition = HcSdkDatabaseDefinition.instance)

        module.single<RoomRepository>(definition = RoomRepositoryDefinition.instance)

        module.single<FilesDao>(definition = FilesDaoDefinition.instance)
    }

    companion object {
        val instance: DatabaseModuleDefinition = DatabaseModuleDefinition()

        fun createDatabase(context: Application, debug: Boolean): HcSdkDatabase {
            return buildDatabase(context, debug)
        }

        private fun buildDatabase(context: Application, debug: Boolean): HcSdkDatabase {
            // The third argument is the database file name; changing it would open a new, empty
            // database instead of the existing one.
            val builder = Room.databaseBuilder(
                context,
                HcSdkDatabase::class.java,
                "hc.sdk.database",
            )
            // With the 1→2 and 2→3 migrations registered, Room applies them for those upgrades. It
            // drops and recreates the tables only when the registered migrations cannot cover a
            // version change, so any other jump loses the stored data.
            builder.fallbackToDestructiveMigration()
            builder.addMigrations(MIGRATION_1_2)
            builder.addMigrations(MIGRATION_2_3)
            return builder.build()
        }

        fun provideRoomRepository(hcSdkDatabase: HcSdkDatabase): RoomRepository {
            return newRoomRepository(hcSdkDatabase)
        }

        fun provideFilesDao(hcSdkDatabase: HcSdkDatabase): FilesDao {
            return extractFilesDao(hcSdkDatabase)
        }

        @JvmStatic
        private fun newRoomRepository(hcSdkDatabase: HcSdkDatabase): RoomRepository {
            return RoomRepository(hcSdkDatabase)
        }

        @JvmStatic
        private fun extractFilesDao(hcSdkDatabase: HcSdkDatabase): FilesDao {
            return hcSdkDatabase.getFilesDao()
        }
    }
}
