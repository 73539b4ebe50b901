/*
 * Sets the balances text of every couriers row to the literal [], since the UPDATE has no WHERE
 * clause.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration13 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("UPDATE couriers SET balances = '[]'")
    }
}
