package com.zenberel.delivery.db

import n2.g_2

internal object Migration36 : (g_2) -> Unit {
    override fun invoke(migration: g_2) {
        // Without IF EXISTS, this fails unless `AvailableItemListInfo` still exists.
        migration.s("DROP TABLE AvailableItemListInfo")
    }
}
