/*
 * Replaces PaidWaitingInterruption with an empty table keyed by order and address, so any rows it
 * held are discarded.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration19 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        // Without IF EXISTS, this throws if the table is absent.
        migration.execSQL("DROP TABLE PaidWaitingInterruption")
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `PaidWaitingInterruption` (`orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`orderId`, `addressId`))",
        )
    }
}
