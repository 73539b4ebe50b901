/*
 * Removes the BalanceTransaction table; IF EXISTS makes this a no-op when the table is absent.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration48 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "DROP TABLE IF EXISTS BalanceTransaction"
        )
    }
}
