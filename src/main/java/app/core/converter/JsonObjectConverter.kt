package app.core.converter

import org.json.JSONObject

/**
 * Stores a JSONObject as its text. Null stays null both ways; malformed text throws JSONException.
 */
class JsonObjectConverter {

    fun fromJsonObject(obj: JSONObject?): String? = obj?.toString()

    fun toJsonObject(text: String?): JSONObject? = text?.let { JSONObject(it) }
}
