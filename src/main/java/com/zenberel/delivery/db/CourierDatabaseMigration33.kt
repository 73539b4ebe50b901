/*
 * Creates the `Announcement` table, keyed by an integer id, with one plain SQL statement run on
 * invoke.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration step of [CourierDatabase] that creates the `Announcement` table.
 */
internal object CourierDatabaseMigration33 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // isRead and isMarked are NOT NULL with no DEFAULT, so every insert must set both.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `Announcement` (`id` INTEGER NOT NULL, `text` TEXT NOT NULL, `checkboxText` TEXT NOT NULL, `createdDate` TEXT NOT NULL, `isRead` INTEGER NOT NULL, `isMarked` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        )
    }
}
