package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration36 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Without IF EXISTS, this fails unless `AvailableItemListInfo` still exists.
        migration.execSQL("DROP TABLE AvailableItemListInfo")
    }
}
