/*
 * Creates AccountSecuritySessionData keyed by phoneNumber, so it holds at most one row per phone
 * number and an insert with a duplicate number conflicts; all four columns are NOT NULL.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration50 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `AccountSecuritySessionData` (`phoneNumber` TEXT NOT NULL, `verificationCode` TEXT NOT NULL, `verificationSpec` TEXT NOT NULL, `isFirstUpload` INTEGER NOT NULL, PRIMARY KEY(`phoneNumber`))"
        )
    }
}
