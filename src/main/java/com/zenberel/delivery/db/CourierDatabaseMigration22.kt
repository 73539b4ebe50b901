/*
 * Empties OrderRecord and OrderVersionHistoryRecord without changing their schema, so both tables
 * hold no rows after this migration.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration22 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DELETE FROM `OrderRecord`")
        migration.execSQL("DELETE FROM `OrderVersionHistoryRecord`")
    }
}
