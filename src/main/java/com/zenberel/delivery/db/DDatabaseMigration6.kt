package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration6 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // NOT NULL requires the default, so every existing row starts at 60.
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL DEFAULT 60"
        )
    }
}
