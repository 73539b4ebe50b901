/*
 * Rebuilds HelpInstruction and then HelpSection through recreateTable. Each target schema has a
 * type column.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase
import ru.mibetec.base.model.database.recreateTable

internal object DDatabaseMigration18 : (SupportSQLiteDatabase) -> Unit {
	override fun invoke(migration: SupportSQLiteDatabase) {
		// Each call pairs the type column with the text DEFAULT. The schema declares that column
		// TEXT NOT NULL in both tables.
		migration.recreateTable(
			"HelpInstruction",
			"CREATE TABLE IF NOT EXISTS `HelpInstruction` (`id` INTEGER NOT NULL, `sectionId` INTEGER, `name` TEXT NOT NULL, `url` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
			"type" to "DEFAULT"
		)
		migration.recreateTable(
			"HelpSection",
			"CREATE TABLE IF NOT EXISTS `HelpSection` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
			"type" to "DEFAULT"
		)
	}
}
