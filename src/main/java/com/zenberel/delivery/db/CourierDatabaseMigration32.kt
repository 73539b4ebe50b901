package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration step of [CourierDatabase] that creates the `BonusStateRecord` table.
 */
internal object CourierDatabaseMigration32 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        // `json` is the whole primary key, so an identical JSON string is stored only once.
        database.execSQL(
            "CREATE TABLE IF NOT EXISTS `BonusStateRecord` (`json` TEXT NOT NULL, PRIMARY KEY(`json`))"
        )
    }
}
