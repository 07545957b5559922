package com.synevik.library.repository.storage.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room runs this when upgrading a version 1 file. All its statements belong to one step.
 */
internal val MIGRATION_1_2: Migration = object : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
            """
            CREATE TABLE DViewingHistory (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                article INTEGER NOT NULL,
                customer INTEGER NOT NULL,
                locale TEXT NOT NULL
            )
        """.trimIndent()
        )
        // SQLite only accepts a NOT NULL added column with a non-null default, which also fills
        // existing rows.
        database.execSQL(
            """
            ALTER TABLE DRatingHistory
            ADD locale TEXT NOT NULL DEFAULT ''
        """.trimIndent()
        )
        // The locale is part of the entity's primary key, and SQLite can't change a table's key,
        // so the rows move to a table built with that key.
        database.execSQL(
            """
            CREATE TABLE DRatingHistory_new (
                locale TEXT NOT NULL,
                historyId INTEGER NOT NULL,
                articleId INTEGER NOT NULL,
                type INTEGER NOT NULL,
                customerId INTEGER NOT NULL,
                PRIMARY KEY(articleId, customerId, locale)
            )
        """.trimIndent()
        )
        database.execSQL(
            "INSERT INTO DRatingHistory_new (locale, historyId, articleId, type, customerId) " +
                "SELECT locale, historyId, articleId, type, customerId FROM DRatingHistory"
        )
        database.execSQL("DROP TABLE DRatingHistory")
        database.execSQL("ALTER TABLE DRatingHistory_new RENAME TO DRatingHistory")
    }
}

internal val MIGRATION_2_3: Migration = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // uri is the primary key, so each uri can have only one row.
        database.execSQL(
            """
            CREATE TABLE DFile (
                uri TEXT PRIMARY KEY NOT NULL,
                name TEXT NOT NULL,
                cdnName TEXT NOT NULL,
                size INTEGER NOT NULL,
                url TEXT NOT NULL,
                type TEXT NOT NULL,
                status TEXT NOT NULL
            )""".trimIndent()
        )
    }
}
