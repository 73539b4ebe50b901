package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration8 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // Without IF EXISTS, this step fails if the table is already gone.
        migration.execSQL("DROP TABLE `OrderViewEntity`")
    }
}
