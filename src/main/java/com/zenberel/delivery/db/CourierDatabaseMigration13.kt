package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

internal object CourierDatabaseMigration13 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // There is no WHERE clause, so every courier row gets '[]'. An empty table is left
        // unchanged.
        migration.execSQL("UPDATE couriers SET balances = '[]'")
    }
}
