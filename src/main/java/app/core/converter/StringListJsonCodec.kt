/*
 * Turns a list of strings into JSON array text and back, keeping element order.
 */
package app.core.converter

import org.json.JSONArray

class StringListJsonCodec {
    fun toJsonString(stringList: List<String>): String {
        val jsonArray = JSONArray()
        for (s in stringList) {
            jsonArray.put(s)
        }
        return jsonArray.toString()
    }

    fun fromJsonString(value: String): List<String> {
        val result = mutableListOf<String>()
        // Input that is not JSON array text makes this constructor throw a JSONException.
        val jsonArray = JSONArray(value)
        for (i in 0 until jsonArray.length()) {
            result.add(jsonArray.getString(i))
        }
        return result
    }
}
