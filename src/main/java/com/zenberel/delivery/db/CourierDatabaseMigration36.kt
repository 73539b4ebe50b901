package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object CourierDatabaseMigration36 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // Without IF EXISTS, this fails unless `AvailableItemListInfo` still exists.
        migration.execSQL("DROP TABLE AvailableItemListInfo")
    }
}
