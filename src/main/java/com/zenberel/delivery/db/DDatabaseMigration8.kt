/*
 * Drops OrderViewEntity; without IF EXISTS, execSQL throws if the table is already gone.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration8 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DROP TABLE `OrderViewEntity`")
    }
}
