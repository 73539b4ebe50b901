/*
 * Describes one template parameter as a key, a type name and a Gson JsonElement value, built
 * either by Gson or from an org.json object. The JSON constructor reads key and type, then
 * ValueParser chooses the value's JSON form from the type.
 */
package ru.mibetec.base.model.templates.remote

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.annotations.SerializedName
import org.json.JSONObject
import ru.mibetec.base.utils.getOptionalDouble
import ru.mibetec.base.utils.getOptionalInt
import ru.mibetec.base.utils.getOptionalJsonObject
import ru.mibetec.base.utils.getOptionalString

data class ApiTemplateParamDto(
    @SerializedName("key") val key: String?, @SerializedName("type") val type: String?, @SerializedName("value") val value: JsonElement?
) {

    constructor(obj: JSONObject) : this(obj.getOptionalString("key"), obj.getOptionalString("type"), ValueParser.parse(obj))

    private object ValueParser {
        fun parse(obj: JSONObject): JsonElement? = parseValue(obj)

        // Builds the JSON value according to the declared "type" field
        private fun parseValue(obj: JSONObject): JsonElement? {
            // A missing type makes getString throw, and an unknown type throws
            // IllegalStateException. Text-like types become string primitives, and
            // datetime_interval copies each key of the nested object as a string property. Integer
            // and float become number primitives, and an absent value gives null.
            return when (obj.getString("type")) {
                "duration", "text", "money", "datetime" -> obj.getOptionalString("value")?.let { JsonPrimitive(it) }
                "datetime_interval" -> obj.getOptionalJsonObject("value")?.let { value ->
                    JsonObject().apply {
                        value.keys().forEach { key ->
                            addProperty(key, value.getString(key))
                        }
                    }
                }

                "integer" -> obj.getOptionalInt("value")?.let { JsonPrimitive(it) }
                "float" -> obj.getOptionalDouble("value")?.let { JsonPrimitive(it) }
                else -> throw IllegalStateException("Unknown value type: ${obj.getString("type")}")
            }
        }
    }
}
