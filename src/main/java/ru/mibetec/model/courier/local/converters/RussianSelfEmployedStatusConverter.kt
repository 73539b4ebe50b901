package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import ru.mibetec.model.courier.local.models.RussianSelfEmployedStatus

class RussianSelfEmployedStatusConverter {
    @TypeConverter
    fun toJson(status: RussianSelfEmployedStatus): String {
        // Persisted as the enum name and parsed back by RussianSelfEmployedStatus.fromString, so the
        // two must match.
        return status.name
    }

    @TypeConverter
    fun fromJson(status: String): RussianSelfEmployedStatus {
        return RussianSelfEmployedStatus.fromString(status)
    }
}
