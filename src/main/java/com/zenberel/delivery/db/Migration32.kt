package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Only the rows are removed here; the BalanceTransaction table and its schema stay as they are.
 */
object Migration32: (SupportSQLiteDatabase) -> Unit {

    override fun invoke(migration: SupportSQLiteDatabase) {
        // обнуляем таблицу со всеми локальными транзакциями
        migration.execSQL("DELETE from BalanceTransaction")
    }
}
