/*
 * Extends two tables by one column each through recreateTable, which receives the table name, the
 * complete CREATE statement for the new shape, and one pair naming the added column with a value.
 * ContractEntity is rebuilt first and RoutePointEntity second. RoutePointEntity's foreign key
 * points at ContractEntity(time_slot_contract_id), which stays the primary key of the rebuilt
 * ContractEntity. Unlike Migration40, nothing here issues a DROP statement of its own.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

/**
 * Adds the canStartPointExecutionInAnyOrder column to ContractEntity
 * and the pointDeliveryStatus column to RoutePointEntity.
 */
internal object Migration41 : Function1<SupportSQLiteDatabase, Unit> {
    /**
     * Runs two recreateTable calls in sequence on the given database, so an exception from the
     * first one stops the second from running.
     */
    override fun invoke(migration: SupportSQLiteDatabase) {
        // The column list is the one Migration40 creates, with canStartPointExecutionInAnyOrder
        // appended before the key. Its name and " INTEGER NOT NULL, " are split across two
        // literals but join into one column definition. The column is NOT NULL with no DEFAULT in
        // the statement, so the pair with 0 is what gives it a value where rows already exist.
        migration.recreateTable(
            "ContractEntity",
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
                "`canStartPointExecutionInAnyOrder`" +
                " INTEGER NOT NULL, " +
                "PRIMARY KEY(`time_slot_contract_id`))",
            "canStartPointExecutionInAnyOrder" to 0
        )

        // pointDeliveryStatus is the only nullable addition, so its pair carries null. The other
        // columns, the key on pointId and the cascading foreign key from parentId are spelled out
        // in full because the whole CREATE statement is passed, not just the new column. With ON
        // DELETE CASCADE, deleting a ContractEntity row removes its route points when SQLite
        // foreign key enforcement is on.
        migration.recreateTable(
            "RoutePointEntity",
            "CREATE TABLE IF NOT EXISTS `RoutePointEntity` (" +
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
                "`pointDeliveryStatus` TEXT, " +
                "PRIMARY KEY(`pointId`), " +
                "FOREIGN KEY(`parentId`) " +
                "REFERENCES `ContractEntity`(`time_slot_contract_id`) " +
                "ON UPDATE CASCADE ON DELETE CASCADE )",
            "pointDeliveryStatus" to null
        )
    }
}
