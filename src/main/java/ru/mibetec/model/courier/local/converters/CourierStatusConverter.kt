package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import ru.mibetec.model.courier.local.models.CourierEntity

class CourierStatusConverter {

    @TypeConverter
    fun toJson(status: CourierEntity.Status): String {
        // Stored by name; reading goes through CourierEntity.Status.findByKey rather than valueOf.
        return status.name
    }

    @TypeConverter
    fun fromJson(status: String): CourierEntity.Status {
        return CourierEntity.Status.findByKey(status)
    }
}
