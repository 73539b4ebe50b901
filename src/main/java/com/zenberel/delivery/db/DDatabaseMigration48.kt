package com.zenberel.delivery.db

import n2.g_2

internal object DDatabaseMigration48 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // IF EXISTS lets this step pass when the table is already absent.
        migration.s(
            "DROP TABLE IF EXISTS BalanceTransaction"
        )
    }
}
