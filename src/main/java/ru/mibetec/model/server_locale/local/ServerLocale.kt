package ru.mibetec.model.server_locale.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A locale the server offers, by its API code (table ServerLocale).
 */
@Entity
data class ServerLocale(
    @PrimaryKey val apiCode: String
)
