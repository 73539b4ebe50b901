/*
 * Converts Gson JSON trees to and from text, mapping JSON null to an empty string and blank or
 * unparseable text back to JSON null, so null survives a round trip.
 */
package app.core.converter

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonParser

class JsonElementCodec {
    private val gson = JsonParser()

    fun jsonElementToString(obj: JsonElement): String {
        return if (obj.isJsonNull) "" else obj.toString()
    }

    fun stringToJsonElement(str: String): JsonElement {
        if (str.isBlank()) return JsonNull.INSTANCE
        
        // Unparseable input falls back to JSON null
        return runCatching {
            gson.parse(str)
        }.getOrElse {
            JsonNull.INSTANCE
        }
    }
}
