package com.zenberel.delivery.db

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// Migration that delegates its work to the given callback.
class CallbackMigration internal constructor(startVersion: Int, endVersion: Int, private val callback: (SupportSQLiteDatabase) -> Unit) :
    Migration(startVersion, endVersion) {
    /**
     * Exceptions from the callback reach the caller of migrate unchanged.
     */
    override fun migrate(database: SupportSQLiteDatabase) = callback(database)
}
