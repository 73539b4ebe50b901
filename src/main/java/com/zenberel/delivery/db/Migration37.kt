/*
 * Adds the WaitingPageContent table with one row per pageType and optional image, text and button
 * fields. IF NOT EXISTS leaves an existing table untouched.
 */
package com.zenberel.delivery.db

import androidx.sqlite.db.SupportSQLiteDatabase

object Migration37: (SupportSQLiteDatabase) -> Unit {

    override fun invoke(migration: SupportSQLiteDatabase) {
        // создаем таблицу с контентом страниц ожидания
        migration.execSQL(
            "CREATE TABLE IF NOT EXISTS `WaitingPageContent` (`pageType` TEXT NOT NULL, `imageUrl` TEXT, `text` TEXT, `buttonText` TEXT, `buttonLink` TEXT, PRIMARY KEY(`pageType`))"
        )
    }
}
