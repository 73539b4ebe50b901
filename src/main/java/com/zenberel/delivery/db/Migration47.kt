/*
 * Removes the Announcement table and all its rows; IF EXISTS makes this a no-op when the table is
 * absent.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops the Announcement table.
 */
internal object Migration47 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DROP TABLE IF EXISTS Announcement")
    }
}
