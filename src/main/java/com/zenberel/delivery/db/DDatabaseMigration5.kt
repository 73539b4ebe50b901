/*
 * Adds isArchiveLoggingEnabled to AppServerConfig; DEFAULT 0 is what lets a NOT NULL column be
 * added to a table with rows, and existing rows read 0.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration5 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `isArchiveLoggingEnabled` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
