/*
 * Room type converter that stores an achievement list as one JSON array string built from each
 * Achievement.toJson, and rebuilds each element with the Achievement constructor.
 */
package ru.mibetec.model.courier.local.converters

import androidx.room.TypeConverter
import org.json.JSONArray
import ru.mibetec.model.courier.local.models.Achievement

class AchievementsListConverter {
    @TypeConverter
    fun toJson(list: List<Achievement>): String {
        return JSONArray(list.map { it.toJson() }).toString()
    }

    @TypeConverter fun fromJson(list: String): List<Achievement> {
        val array = JSONArray(list)
        val result = arrayListOf<Achievement>()

        // An empty array gives an empty list, and elements keep their stored order.
        for (i in 0 until array.length()) {
            val element = array.getJSONObject(i)
            result.add(Achievement(element))
        }

        return result
    }
}
