package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration50 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // The phone number is the key, so each number has one row and a second insert for it
        // conflicts.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `AccountSecuritySessionData` (`phoneNumber` TEXT NOT NULL, `verificationCode` TEXT NOT NULL, `verificationSpec` TEXT NOT NULL, `isFirstUpload` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))"
        )
    }
}
