/*
 * Stores one translation per code, which is the primary key; the DTO constructor requires a code,
 * turns escaped \n sequences into newlines and maps a missing value to empty text.
 */
package ru.mibetec.base.translations.local

import androidx.room.ColumnInfo
import androidx.room.Entity
import app.translation.TranslationDto

@Entity(tableName = "translation", primaryKeys = ["code"])
data class Translation(
    @ColumnInfo(name = "code")
    val code: String,
    @ColumnInfo(name = "value")
    val value: String
) {
    internal constructor(dto: TranslationDto) : this(
        code = dto.code!!,
        value = dto.value?.replace("\\n", "\n") ?: ""
    )
}
