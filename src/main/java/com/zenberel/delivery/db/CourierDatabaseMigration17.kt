/*
 * Creates two SQLite tables for check-in records, one storing a photo and one a signature. The
 * object is itself a function on a SupportSQLiteDatabase and runs both statements in order.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object CourierDatabaseMigration17 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        // IF NOT EXISTS leaves an existing table as it is on a rerun, and the composite key allows
        // one row per order and point pair.
        val createCheckInPhoto = "CREATE TABLE IF NOT EXISTS `CheckInPhoto` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `photo` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))"
        db.execSQL(createCheckInPhoto)

        // Same columns and key as CheckInPhoto, except that the required BLOB column is named
        // signature.
        val createCheckInSignature = "CREATE TABLE IF NOT EXISTS `CheckInSignature` (`orderId` TEXT NOT NULL, `pointId` TEXT NOT NULL, `checkInDateTime` TEXT NOT NULL, `latitude` REAL, `longitude` REAL, `recipientPosition` TEXT, `recipientFullName` TEXT, `paidWaitMinutes` INTEGER, `signature` BLOB NOT NULL, PRIMARY KEY(`orderId`, `pointId`))"
        db.execSQL(createCheckInSignature)
    }
}
