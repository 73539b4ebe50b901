/*
 * Rebuilds OrderBatch through recreateTable with the columns of migration 21 plus three nullable
 * taxi-mode activity rating columns.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

internal object CourierDatabaseMigration24 : (SupportSQLiteDatabase) -> Unit {
    /**
     * The object is itself the function, so it can be passed wherever a (SupportSQLiteDatabase) ->
     * Unit is expected.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The three added columns are paired with null, matching their nullable INTEGER
        // declarations.
        migration.recreateTable(
            tableName = "OrderBatch",
            createTableSql = "CREATE TABLE IF NOT EXISTS `OrderBatch` (`id` INTEGER NOT NULL, `status` TEXT NOT NULL, `vehicleTypeId` INTEGER NOT NULL, `paymentAmount` TEXT NOT NULL, `startDate` TEXT NOT NULL, `endDate` TEXT NOT NULL, `nextDate` TEXT, `shortDetails` BLOB NOT NULL, `fullDetails` BLOB NOT NULL, `addressPoints` BLOB NOT NULL, `orders` BLOB NOT NULL, `abandonFee` TEXT, `isAbandonAvailable` INTEGER NOT NULL, `sortOrder` INTEGER, `weight` INTEGER, `buyoutAmount` TEXT, `taxiModeActivityRatingChangeOrderAccept` INTEGER, `taxiModeActivityRatingChangeOrderReject` INTEGER, `taxiModeActivityRatingChangeOrderWithdraw` INTEGER, PRIMARY KEY(`id`))",
            "taxiModeActivityRatingChangeOrderAccept" to null,
            "taxiModeActivityRatingChangeOrderReject" to null,
            "taxiModeActivityRatingChangeOrderWithdraw" to null
        )
    }
}
