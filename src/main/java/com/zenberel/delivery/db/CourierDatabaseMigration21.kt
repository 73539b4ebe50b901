/*
 * Rebuilds OrderBatch through the recreateTable helper so the table matches the given CREATE
 * statement, which includes the nullable weight and buyoutAmount columns.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

internal object CourierDatabaseMigration21 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.recreateTable(
            tableName = "OrderBatch",
            createTableSql = "CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, PRIMARY KEY(`id`))",
            "weight" to null,
            "buyoutAmount" to null,
        )
    }
}
