/*
 * Adds the CourierActivityConfig table with one direct CREATE statement; no rows are copied or
 * removed.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration19 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		// IF NOT EXISTS makes this a no-op if the table is already present. localId is an INTEGER
		// PRIMARY KEY, so SQLite assigns a rowid when a row is inserted with it null.
		migration.execSQL(
			"CREATE TABLE IF NOT EXISTS `CourierActivityConfig`" +
					" (`localId` INTEGER, `paramsVersion` INTEGER NOT NULL, `maxAllowedLocationAccuracyMeters` INTEGER NOT NULL, `maxAllowedLocationAgeSeconds` INTEGER NOT NULL, `locationTrackingIntervalSeconds` INTEGER NOT NULL, `minLocationTrackingIntervalSeconds` INTEGER NOT NULL, `sendCourierActivityIntervalSeconds` INTEGER NOT NULL, PRIMARY KEY(`localId`))"
		)
	}
}
