package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration5 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // NOT NULL requires the default, so existing rows get 0 here.
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `isArchiveLoggingEnabled` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
