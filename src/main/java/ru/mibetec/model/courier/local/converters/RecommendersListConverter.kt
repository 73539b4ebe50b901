/*
 * Room type converter that stores recommenders as a JSON array of their toJsonObject forms and
 * reads each object back through Recommender.fromJson.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Recommender

class RecommendersListConverter {
    @TypeConverter
    fun toJson(list: List<Recommender>): String {
        return list.map { it.toJsonObject() }.let { mapList -> JSONArray(mapList).toString() }
    }

    @TypeConverter
    fun fromJson(list: String): List<Recommender> {
        val array = JSONArray(list)
        val result = arrayListOf<Recommender>()

        // Items are added in array order, so the stored order is kept, and an empty array yields
        // an empty list.
        for (i in 0 until array.length()) {
            val element = array.getJSONObject(i)
            result.add(Recommender.fromJson(element))
        }

        return result
    }
}
