/*
 * Rebuilds BalanceTransaction through recreateTable with a schema that ends in a nullable
 * associatedContractSummary TEXT column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

internal object DDatabaseMigration20 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		// That column is paired with null, which its nullable declaration allows. localId remains
		// an AUTOINCREMENT primary key.
		migration.recreateTable(
			"BalanceTransaction",
			"CREATE TABLE IF NOT EXISTS `BalanceTransaction` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `transactionId` INTEGER NOT NULL, `balanceType` TEXT, `orderId` INTEGER, `amount` TEXT NOT NULL, `isPoints` INTEGER NOT NULL, `description` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `associatedContractSummary` TEXT)",
			"associatedContractSummary" to null
		)
	}
}
