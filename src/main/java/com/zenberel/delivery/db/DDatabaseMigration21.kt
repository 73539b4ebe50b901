/*
 * Replaces ContractEntity outright: the old table is dropped together with its rows, and a new one
 * is created from a fixed schema. No data is carried across. Unlike the recreateTable migrations,
 * no column values are supplied. The many NOT NULL columns in this schema, such as payment,
 * rawStartPoint, group and the raw tariff fields, therefore only receive values from later
 * inserts.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object DDatabaseMigration21 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		migration.run {
			// IF EXISTS lets the drop succeed even when the table is absent.
			execSQL("DROP TABLE IF EXISTS ContractEntity")
			// time_slot_contract_id and time_slot_id are now both NOT NULL. The group column is
			// backquoted because GROUP is an SQL keyword.
			execSQL("CREATE TABLE IF NOT EXISTS ContractEntity (`time_slot_contract_id` INTEGER NOT NULL, `time_slot_id` INTEGER NOT NULL, `is_drop_off_required` INTEGER NOT NULL, `payment` TEXT NOT NULL, `started_datetime` TEXT, `rawStartPoint` TEXT NOT NULL, `finished_datetime` TEXT, `rawFinishPoint` TEXT NOT NULL, `status` TEXT NOT NULL, `group` TEXT NOT NULL, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `note` TEXT, `vehicleTypeId` INTEGER NOT NULL, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `guaranteedAmountPerMinute` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, `isNewTimeslotTariff` INTEGER NOT NULL, `totalCourierPayment` TEXT NOT NULL, `isTotalCourierPaymentApproximate` INTEGER NOT NULL, `rawPayoutDistributionDate` TEXT NOT NULL, `rawShortTariffDetails` TEXT NOT NULL, `rawFullTariffDetails` TEXT NOT NULL, `rawSimilarTimeSlots` TEXT NOT NULL, PRIMARY KEY(`time_slot_contract_id`))")
		}
	}
}
