/*
 * Room converter that stores tag lists as a JSON array of enum names, so [CAR, TRUCK] becomes
 * ["CAR","TRUCK"]; a null column reads back as an empty list, and unknown names become UNKNOWN.
 */
package ru.mibetec.model.vehicle.local

import androidx.room.TypeConverter
import org.json.JSONArray

class VehicleTagConverter {

    @TypeConverter
    fun serializeTags(tags: List<VehicleTag>): String {
        val jsonArray = JSONArray()
        tags.forEach { jsonArray.put(it.name) }
        return jsonArray.toString()
    }

    @TypeConverter
    fun deserializeTags(json: String?): List<VehicleTag> {
        return json?.let {
            val array = JSONArray(json)

            (0 until array.length()).map { VehicleTag.fromString(array.getString(it)) }
        } ?: emptyList()
    }
}
