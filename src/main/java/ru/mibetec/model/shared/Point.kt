/*
 * Serializable geo key point with an id, a name and an optional type and color. It is written to
 * and read from JSON under the same four geo_keypoint_* keys. The private constructor makes
 * fromJson the only way to build one from outside the class.
 */
package ru.mibetec.model.shared

import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.utils.buildJsonString
import ru.mibetec.base.utils.getOptionalString

class Point private constructor(val id: Long, val name: String, val type: String?, val color: String?) : Serializable {

    fun getKeyPointId(): GeoKeyPointId {
        return GeoKeyPointId(id)
    }

    fun toJsonString(): String {
        return buildJsonString {
            put("geo_keypoint_id", id)
            put("geo_keypoint_name", name)
            put("geo_keypoint_type", type)
            put("geo_keypoint_color", color)
        }
    }

    companion object {

        @JvmStatic
        @Throws(JSONException::class)
        fun fromJson(json: JSONObject?): Point? {
            // org.json's isNull is also true for an absent key, so a missing or null id yields
            // null instead of a Point.
            if (json == null || json.isNull("geo_keypoint_id")) return null

            val id = json.getLong("geo_keypoint_id")
            // The name is required, and getString throws JSONException when it is missing, while
            // type and color may be absent.
            val name = json.getString("geo_keypoint_name")
            val type = json.getOptionalString("geo_keypoint_type")
            val color = json.getOptionalString("geo_keypoint_color")
            return Point(id, name, type, color)
        }
    }
}
