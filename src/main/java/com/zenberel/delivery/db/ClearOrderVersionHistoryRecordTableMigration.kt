/*
 * Empties the OrderVersionHistoryRecord table with one unconditional DELETE, leaving the table and
 * its schema in place.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object ClearOrderVersionHistoryRecordTableMigration: (SupportSQLiteDatabase) -> Unit {
    override fun invoke(database: SupportSQLiteDatabase) {
        database.execSQL("DELETE FROM OrderVersionHistoryRecord")
    }
}
