package ru.mibetec.model.appconfig.client.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One key/value pair of the client config (table AppClientConfigEntry).
 */
@Entity
data class AppClientConfigEntry(
    @PrimaryKey val key: String,
    val value: String
)
