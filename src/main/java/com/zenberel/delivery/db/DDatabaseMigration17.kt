/*
 * Empties OrderBatch, then AvailableOrderBatchListInfo, with plain DELETE statements; no table
 * definition changes.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration17 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		migration.execSQL("DELETE FROM OrderBatch")
		migration.execSQL("DELETE FROM AvailableOrderBatchListInfo")
	}
}
