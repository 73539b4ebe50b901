/*
 * Creates the ImportantContractNotification table with an auto-incremented notificationId key and
 * a required message; IF NOT EXISTS leaves an existing table untouched.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration49 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `ImportantContractNotification` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)"
        )
    }
}
