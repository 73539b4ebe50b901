package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration35 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The composite key (`id`, `rid`) lets the same `id` appear once per `rid`.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `GeoKeyPoint` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `rid` INTEGER NOT NULL, `lat` REAL NOT NULL, `lon` REAL NOT NULL, PRIMARY KEY(`id`, `rid`))"
        )
    }
}
