/*
 * Extends ContractEntity with four guarantee amount columns and creates a Translation table keyed
 * by code.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object Migration4: (SupportSQLiteDatabase) -> Unit {

    override fun invoke(migration: SupportSQLiteDatabase) {
        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is given. Existing
        // rows therefore get 0, which is stored as the text '0' because the column type is TEXT.
        migration.execSQL(
            "ALTER TABLE `ContractEntity` ADD COLUMN `base_guarantee_amount` TEXT NOT NULL DEFAULT 0"
        )

        migration.execSQL(
            "ALTER TABLE `ContractEntity` ADD COLUMN `estimated_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0"
        )
        migration.execSQL(
            "ALTER TABLE `ContractEntity` ADD COLUMN `estimated_total_guarantee_amount` TEXT NOT NULL DEFAULT 0"
        )
        migration.execSQL(
            "ALTER TABLE `ContractEntity` ADD COLUMN `passed_per_minute_guarantee_amount` TEXT NOT NULL DEFAULT 0"
        )

        migration.execSQL("CREATE TABLE IF NOT EXISTS `Translation` (`code` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`code`))")
    }
}
