/*
 * Drops AvailableItemRecord and creates OrderListItemRecord in its place; no rows are copied
 * across, so the new table starts empty.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

internal object CourierDatabaseMigration20 : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(migration: SupportSQLiteDatabase) {
        migration.execSQL("DROP TABLE AvailableItemRecord")
        // The key (id, itemType) lets one id appear once per item type.
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `OrderListItemRecord` (`id` INTEGER NOT NULL, `itemType` TEXT NOT NULL, `listType` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`id`, `itemType`))",
        )
    }
}
