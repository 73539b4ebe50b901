package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import ru.mibetec.model.courier.local.models.DeviceStatus

class DeviceStatusConverter {

    @TypeConverter
    fun toJson(status: DeviceStatus): String {
        // Written as the constant name; DeviceStatus.fromKey parses it on read.
        return status.name
    }

    @TypeConverter
    fun fromJson(status: String): DeviceStatus {
        return DeviceStatus.fromKey(status)
    }
}
