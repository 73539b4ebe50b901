/*
 * Adds codPaymentLinkSmsResendIntervalSeconds to AppServerConfig; existing rows receive the
 * DEFAULT of 60, which SQLite requires when adding a NOT NULL column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration6 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `codPaymentLinkSmsResendIntervalSeconds` INTEGER NOT NULL DEFAULT 60"
        )
    }
}
