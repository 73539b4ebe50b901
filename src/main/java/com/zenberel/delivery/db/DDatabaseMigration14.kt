/*
 * Rebuilds the ContractEntity table through the shared recreateTable helper. It passes the table
 * name, the full target CREATE statement and a value for each of two flag columns. The object is
 * itself a function of the database, so running the migration means invoking it with the open
 * SupportSQLiteDatabase.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

internal object DDatabaseMigration14 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		// time_slot_contract_id is the primary key, but here it is not declared NOT NULL, unlike
		// the ContractEntity schemas in DDatabaseMigration21 and later. IF NOT EXISTS makes the
		// statement do nothing when a table of that name is present at the moment it runs.
		val sql =
			"CREATE TABLE IF NOT EXISTS `ContractEntity` (`time_slot_contract_id` INTEGER, `time_slot_id` INTEGER, `is_drop_off_required` INTEGER NOT NULL, `started_datetime` TEXT, `finished_datetime` TEXT, `status` TEXT, `maxAllowedBuyoutAmount` TEXT, `contract_abandon_fee` TEXT, `contract_late_abandon_fee` TEXT, `charge_abandon_fee_as_late` INTEGER NOT NULL, `abandonFeeApplyStart` INTEGER, `base_guarantee_amount` TEXT NOT NULL, `estimated_per_minute_guarantee_amount` TEXT NOT NULL, `estimated_total_guarantee_amount` TEXT NOT NULL, `passed_per_minute_guarantee_amount` TEXT NOT NULL, `rulesTitle` TEXT, `rulesUrl` TEXT, `emptyRouteTitle` TEXT, `emptyRouteSubtitle` TEXT, `emptyRouteDescription` TEXT, `timeslotMode` TEXT NOT NULL, `isCompositePaymentEnabled` INTEGER NOT NULL, `guaranteedAmount` TEXT, `manualAssignOrders` TEXT NOT NULL, `startPointArrivalInfo` TEXT, `isReturnToStartPointSupposed` INTEGER NOT NULL, `isManualOrdersSelectionAllowed` INTEGER NOT NULL, PRIMARY KEY(`time_slot_contract_id`))"
		// Both paired columns are declared INTEGER NOT NULL in the schema above, and each is given
		// 0. No other NOT NULL column is given a value in this call.
		migration.recreateTable(
			"ContractEntity",
			sql,
			"isReturnToStartPointSupposed" to 0,
			"isManualOrdersSelectionAllowed" to 0
		)
	}
}
