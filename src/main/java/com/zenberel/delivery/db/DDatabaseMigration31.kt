/*
 * Rebuilds ContractEntity through the recreateTable helper with migration 29's layout plus four
 * columns at the end. Two of them, isConfirmationEnabled and confirmationState, are NOT NULL; the
 * other two are nullable INTEGER confirmation-period hour columns. Four column-to-value pairs
 * follow the CREATE statement, one for each added column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * It is a (SupportSQLiteDatabase) -> Unit object, so it is invoked like a function with the
 * database as its argument.
 */
internal object DDatabaseMigration31 : (SupportSQLiteDatabase) -> Unit {
    /**
     * Makes a single recreateTable call. The primary key stays time_slot_contract_id, and `group`
     * stays quoted because GROUP is an SQL keyword.
     */
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // The call passes true for isConfirmationEnabled, null for both
        // confirmationPeriodStartBeforeContractStartHours and
        // confirmationPeriodEndBeforeContractStartHours, and the text NOT_REQUIRED for
        // confirmationState. The nulls fit because those two columns are declared INTEGER without
        // NOT NULL. The other two columns are NOT NULL, so their values must be non-null. true is
        // a Kotlin Boolean, but the column is INTEGER because SQLite has no boolean type.
        migration.recreateTable(
            "ContractEntity",
            "CREATE TABLE IF NOT EXISTS " +
                "`ContractEntity` (" +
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
                "PRIMARY KEY(`time_slot_contract_id`))",
            "isConfirmationEnabled" to true,
            "confirmationPeriodStartBeforeContractStartHours" to null,
            "confirmationPeriodEndBeforeContractStartHours" to null,
            "confirmationState" to "NOT_REQUIRED",
        )
    }
}
