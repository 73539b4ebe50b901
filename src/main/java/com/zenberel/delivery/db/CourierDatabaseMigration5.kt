package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase as g_2

object CourierDatabaseMigration5 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // IF NOT EXISTS skips an existing table; `codPaymentId` keys each row.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `FinishingCardPayment` (`codPaymentId` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `addressId` TEXT NOT NULL, `data` TEXT NOT NULL, `timestamp` TEXT NOT NULL, PRIMARY KEY(`codPaymentId`))"
        )
    }
}
