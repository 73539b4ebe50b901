package com.zenberel.delivery.db

import n2.Database

internal object ClearOrderVersionHistoryRecordTableMigration: (Database) -> Unit {
    override fun invoke(database: Database) {
        // Deletes every row but keeps the table; running on an empty table is harmless.
        database.execute("DELETE FROM OrderVersionHistoryRecord")
    }
}
