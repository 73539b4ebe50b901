/*
 * Clears all rows from OrderBatch, then from AvailableOrderBatchListInfo, keeping both table
 * definitions as they are.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration23 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		migration.execSQL("DELETE FROM OrderBatch")
		migration.execSQL("DELETE FROM AvailableOrderBatchListInfo")
	}
}
