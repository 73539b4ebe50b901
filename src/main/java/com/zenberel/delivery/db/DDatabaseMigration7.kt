package com.zenberel.delivery.db

import n2.g_2

internal object DDatabaseMigration7 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // NOT NULL requires the default, so existing rows start with 0.
        migration.s(
            "ALTER TABLE `AppServerConfig` ADD COLUMN `isNeedAskDocsSelfEmploymentInRegistration` INTEGER NOT NULL DEFAULT 0"
        )
    }
}
