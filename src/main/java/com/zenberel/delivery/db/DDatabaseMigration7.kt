package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration7 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // NOT NULL requires the default, so existing rows start with 0.
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
