/*
 * Deletes the Attribution table and its rows; with no IF EXISTS, the table must already exist.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration3 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DROP TABLE `Attribution`")
    }
}
