/*
 * Drops CourierTransportType and VehicleType, then recreates VehicleType with a new schema. All
 * earlier rows in both tables are discarded.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration2 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		migration.run {
			// Neither DROP uses IF EXISTS, so a missing table throws here before the CREATE runs.
			execSQL("DROP TABLE `CourierTransportType`")
			execSQL("DROP TABLE `VehicleType`")
			execSQL(
				"CREATE TABLE IF NOT EXISTS `VehicleType` (" +
						"`id` INTEGER NOT NULL, " +
						"`parentTypeId` INTEGER, " +
						"`name` TEXT NOT NULL, " +
						"`description` TEXT, " +
						"`tags` TEXT NOT NULL, " +
						"`isTransportType` INTEGER NOT NULL, " +
						"`sortOrder` INTEGER NOT NULL, " +
						"PRIMARY KEY(`id`))"
			)
		}
	}
}
