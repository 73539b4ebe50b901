/*
 * Holds the author of a recommendation: a name, an optional phone, type and date, and a read-only
 * flag. It converts both ways to a JSON object with matching author_* keys, so toJsonObject output
 * uses the same key names that fromJson reads.
 */
package ru.mibetec.model.courier.local.models

import java.util.Date

import org.joda.time.DateTime
import org.json.JSONObject

import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getOptionalString
import dates.ApiDateFormatter

class Recommender(
    val name: String,
    val phone: String?,
    val type: String?,
    val isReadonly: Boolean,
    val date: Date?
) {
    
    companion object {
        /**
         * getString and getBoolean throw JSONException when author_name or is_readonly is missing,
         * so those two keys are required.
         */
        fun fromJson(json: JSONObject): Recommender {
            val name = json.getString("author_name")
            val phone = json.getOptionalString("author_phone")
            val type = json.getOptionalString("author_type")
            val isReadonly = json.getBoolean("is_readonly")
            val dateString = json.getOptionalString("author_date")
            // Joda's DateTime constructor parses the string as ISO-8601 and throws on a malformed
            // value; a missing date stays null.
            val date = dateString?.let { DateTime(it).toDate() }
            return Recommender(name, phone, type, isReadonly, date)
        }
    }
    
    fun toJsonObject(): JSONObject =
        buildJsonObject {
            put("author_name", name)
            put("author_phone", phone)
            put("author_type", type)
            put("is_readonly", isReadonly)
            // The date is written back through ApiDateFormatter rather than Date.toString.
            put("author_date", date?.let { ApiDateFormatter.format(DateTime(it)) })
        }
}
