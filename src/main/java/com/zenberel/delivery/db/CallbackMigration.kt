package com.zenberel.delivery.db

import l2.Migration
import n2.Database

// Migration that delegates its work to the given callback.
class CallbackMigration internal constructor(startVersion: Int, endVersion: Int, private val callback: (Database) -> Unit) :
    Migration(startVersion, endVersion) {
    /**
     * Exceptions from the callback reach the caller of migrate unchanged.
     */
    override fun migrate(database: Database) = callback(database)
}
