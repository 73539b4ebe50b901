/*
 * Room type converter that turns a vehicle list into a JSON array string of toJsonObject results
 * and back, building each Vehicle from its stored object.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Vehicle

class VehicleConverter {
    @TypeConverter
    fun toJson(list: List<Vehicle>): String {
        return list.map { it.toJsonObject() }.let { mapList -> JSONArray(mapList).toString() }
    }

    @TypeConverter
    fun fromJson(list: String): List<Vehicle> {
        return JSONArray(list).mapJsonObjects { Vehicle(it) }
    }
}
