/*
 * Replaces the ContractEntity table outright: the stored rows are discarded and an empty table
 * with the listed columns takes its place, keyed by time_slot_contract_id. The object is a
 * Function1 over SupportSQLiteDatabase, so a caller runs it as a plain function with the open
 * database, and its two statements must run in the order written.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Drops and recreates the ContractEntity table.
 */
internal object Migration40 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Takes the database under the parameter name migration and returns nothing; it leaves
     * ContractEntity empty on success, and any SQL error surfaces as an exception from execSQL.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // IF EXISTS keeps this from failing on a database that has no ContractEntity yet, so the
        // same call works whether or not the table was created earlier.
        migration.execSQL("DROP TABLE IF EXISTS ContractEntity")

        // This must follow the drop: with the old table still present, IF NOT EXISTS would skip
        // creation silently and keep the old column set. The NOT NULL columns carry no DEFAULT, so
        // every later insert must supply them, and the table being empty is what lets them be
        // added with no value for existing rows.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `ContractEntity` (" +
                "`time_slot_contract_id` INTEGER NOT NULL, " +
                "`time_slot_id` INTEGER NOT NULL, " +
                "`is_drop_off_required` INTEGER NOT NULL, " +
                "`payment` TEXT NOT NULL, " +
                "`started_datetime` TEXT, " +
                "`rawStartPoint` TEXT NOT NULL, " +
                "`finished_datetime` TEXT, " +
                "`rawFinishPoint` TEXT NOT NULL, " +
                "`status` TEXT NOT NULL, " +
                "`group` TEXT NOT NULL, " +
                "`maxAllowedBuyoutAmount` TEXT, " +
                "`contract_abandon_fee` TEXT, " +
                "`contract_late_abandon_fee` TEXT, " +
                "`charge_abandon_fee_as_late` INTEGER NOT NULL, " +
                "`abandonFeeApplyStart` INTEGER, " +
                "`contractAbandonMethods` TEXT NOT NULL, " +
                "`base_guarantee_amount` TEXT NOT NULL, " +
                "`estimated_per_minute_guarantee_amount` TEXT NOT NULL, " +
                "`estimated_total_guarantee_amount` TEXT NOT NULL, " +
                "`passed_per_minute_guarantee_amount` TEXT NOT NULL, " +
                "`rulesTitle` TEXT, " +
                "`rulesUrl` TEXT, " +
                "`note` TEXT, " +
                "`vehicleTypeId` INTEGER NOT NULL, " +
                "`emptyRouteTitle` TEXT, " +
                "`emptyRouteSubtitle` TEXT, " +
                "`emptyRouteDescription` TEXT, " +
                "`timeslotMode` TEXT NOT NULL, " +
                "`isCompositePaymentEnabled` INTEGER NOT NULL, " +
                "`guaranteedAmount` TEXT, " +
                "`guaranteedAmountPerMinute` TEXT, " +
                "`manualAssignOrders` TEXT NOT NULL, " +
                "`startPointArrivalInfo` TEXT, " +
                "`isReturnToStartPointSupposed` INTEGER NOT NULL, " +
                "`isManualOrdersSelectionAllowed` INTEGER NOT NULL, " +
                "`isNewTimeslotTariff` INTEGER NOT NULL, " +
                "`totalCourierPayment` TEXT NOT NULL, " +
                "`isTotalCourierPaymentApproximate` INTEGER NOT NULL, " +
                "`rawPayoutDistributionDate` TEXT NOT NULL, " +
                "`rawPaymentDetailsRows` TEXT NOT NULL, " +
                "`rawShortTariffDetails` TEXT NOT NULL, " +
                "`rawFullTariffDetails` TEXT NOT NULL, " +
                "`rawSimilarTimeSlots` TEXT NOT NULL, " +
                "`bookable` INTEGER NOT NULL, " +
                "`rawTagCodes` TEXT NOT NULL, " +
                "`isNeedOnlyStartedGeoKeypoint` INTEGER NOT NULL, " +
                "`isConfirmationEnabled` INTEGER NOT NULL, " +
                "`confirmationPeriodStartBeforeContractStartHours` INTEGER, " +
                "`confirmationPeriodEndBeforeContractStartHours` INTEGER, " +
                "`confirmationState` TEXT NOT NULL, " +
                "`isOnlineModeEnabled` INTEGER NOT NULL, " +
                "`goOnlineNotificationTitle` TEXT NOT NULL, " +
                "`onlineTimeInfo` TEXT NOT NULL, " +
                "PRIMARY KEY(`time_slot_contract_id`))"
        )
    }
}
