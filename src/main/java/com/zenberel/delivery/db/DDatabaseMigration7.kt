/*
 * Adds isNeedAskDocsSelfEmploymentInRegistration to AppServerConfig as a NOT NULL flag; DEFAULT 0
 * fills existing rows and makes the addition legal.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration7 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
