/*
 * Adds a ServerLocale table keyed by its single TEXT column apiCode; IF NOT EXISTS makes a repeat
 * run do nothing.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Create ServerLocale table.
 */
internal object Migration42 : Function1<SupportSQLiteDatabase, Unit> {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `ServerLocale` (" +
                "`apiCode` TEXT NOT NULL, " +
                "PRIMARY KEY(`apiCode`))"
        )
    }
}
