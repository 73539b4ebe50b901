package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as Database

internal object ClearOrderVersionHistoryRecordTableMigration: (Database) -> Unit {
    override fun invoke(database: Database) {
        // Deletes every row but keeps the table; running on an empty table is harmless.
        database.execSQL("DELETE FROM OrderVersionHistoryRecord")
    }
}
