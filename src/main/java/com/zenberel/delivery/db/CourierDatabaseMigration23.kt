/*
 * Sets recommenders to the text [] on every couriers row, since the UPDATE has no WHERE clause.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration23 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("UPDATE couriers SET recommenders = '[]'")
    }
}
