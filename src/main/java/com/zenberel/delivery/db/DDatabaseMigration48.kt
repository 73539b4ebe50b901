package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object DDatabaseMigration48 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // IF EXISTS lets this step pass when the table is already absent.
        migration.execSQL(
            "DROP TABLE IF EXISTS BalanceTransaction"
        )
    }
}
