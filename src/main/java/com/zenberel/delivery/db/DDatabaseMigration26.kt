/*
 * Rebuilds ContractEntity to the layout below through the recreateTable helper. The call passes
 * the table name, the full CREATE statement and one column-to-value pair. Unlike the
 * AppServerConfig migrations, which drop and recreate the table by hand, this one goes through the
 * helper and supplies a value for rawTagCodes, a TEXT NOT NULL column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * The parameter named migration is the database that the statements run on.
 */
internal object DDatabaseMigration26 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // time_slot_contract_id is the sole primary key. Flags such as bookable are INTEGER NOT
        // NULL because SQLite has no boolean type. `group` needs its backticks because GROUP is an
        // SQL keyword. The pair "rawTagCodes" to "[]" names the text [] as the value for that
        // column, which must hold a non-null value.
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
                "PRIMARY KEY(`time_slot_contract_id`))",
            "rawTagCodes" to "[]",
        )
    }
}
