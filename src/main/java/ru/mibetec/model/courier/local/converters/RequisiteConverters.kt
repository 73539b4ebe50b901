/*
 * Room type converter that keeps requisites in one JSON array string, writing each with
 * toJsonObject and reading each back through the Requisite constructor via mapJsonObjects.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import org.json.JSONArray
import ru.mibetec.base.utils.mapJsonObjects
import ru.mibetec.model.courier.local.models.Requisite

class RequisiteConverters {
    @TypeConverter
    fun toJson(list: List<Requisite>): String {
        return list.map { it.toJsonObject() }.let { mapList -> JSONArray(mapList).toString() }
    }

    @TypeConverter
    fun fromJson(list: String): List<Requisite> {
        return JSONArray(list).mapJsonObjects { Requisite(it) }
    }
}
