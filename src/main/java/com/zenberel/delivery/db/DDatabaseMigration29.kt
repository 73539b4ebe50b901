/*
 * Rebuilds two linked tables, RoutePointEntity first and ContractEntity second, the order in which
 * the calls are written. Each goes through the recreateTable helper with its full CREATE statement
 * and one column-to-value pair. RoutePointEntity's parentId points at ContractEntity's
 * time_slot_contract_id. The ContractEntity layout is migration 26's with
 * isNeedOnlyStartedGeoKeypoint added as INTEGER NOT NULL after rawTagCodes.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * It is called with the database to migrate.
 */
internal object DDatabaseMigration29 : (SupportSQLiteDatabase) -> Unit {
    override operator fun invoke(migration: SupportSQLiteDatabase) {
        // pointId is the primary key. parentId may be null, and SQLite does not check a foreign
        // key whose value is null. With foreign-key enforcement on, the CASCADE clauses mean that
        // changing or deleting a ContractEntity row changes or deletes the route points that
        // reference it. The pair names the value "1" for isTimeHidden, an INTEGER NOT NULL column.
        migration.recreateTable(
            "RoutePointEntity",
            "CREATE TABLE IF NOT EXISTS " +
                "`RoutePointEntity` (" +
                "`pointId` INTEGER NOT NULL, " +
                "`orderId` INTEGER NOT NULL, " +
                "`parentId` INTEGER, " +
                "`address` TEXT, " +
                "`subwayStationName` TEXT, " +
                "`subwayStationColor` TEXT, " +
                "`estimatedArrivalDatetime` INTEGER, " +
                "`estimatedLateArrivalDatetime` INTEGER, " +
                "`estimatedVisitedDatetime` INTEGER, " +
                "`executionStatus` TEXT, " +
                "`compositePayAmount` TEXT NOT NULL, " +
                "`isTimeHidden` INTEGER NOT NULL, " +
                "PRIMARY KEY(`pointId`), " +
                "FOREIGN KEY(`parentId`) REFERENCES `ContractEntity`(`time_slot_contract_id`) ON UPDATE CASCADE ON DELETE CASCADE )",
            "isTimeHidden" to "1",
        )
        // The pair gives isNeedOnlyStartedGeoKeypoint the value 0, written here as an Int rather
        // than a string as in the call above. The column is INTEGER NOT NULL, so it needs a
        // non-null value. Every other ContractEntity column keeps migration 26's name, type and
        // position.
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
                "PRIMARY KEY(`time_slot_contract_id`))",
            "isNeedOnlyStartedGeoKeypoint" to 0,
        )
    }
}
