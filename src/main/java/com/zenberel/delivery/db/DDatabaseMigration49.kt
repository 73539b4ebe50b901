package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration49 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // IF NOT EXISTS keeps this step from failing if the table already exists.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `ImportantContractNotification` (`notificationId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL)"
        )
    }
}
