/*
 * Deletes every row from OrderBatch and then from AvailableOrderBatchListInfo, leaving both
 * schemas unchanged.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration16 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		migration.execSQL("DELETE FROM OrderBatch")
		migration.execSQL("DELETE FROM AvailableOrderBatchListInfo")
	}
}
