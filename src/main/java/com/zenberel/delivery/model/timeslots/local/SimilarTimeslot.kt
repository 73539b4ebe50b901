/*
 * Serializable id-and-date pair built from a JSONObject; a missing id or date throws
 * JSONException.
 */
package com.zenberel.delivery.model.timeslots.local

import org.joda.time.LocalDate
import org.json.JSONException
import org.json.JSONObject
import java.io.Serializable

data class SimilarTimeslot(val id: Long, val date: LocalDate) : Serializable {
    @Throws(JSONException::class)
    constructor(jsonObject: JSONObject) : this(jsonObject.getLong("id"), LocalDate.parse(jsonObject.getString("date")))
}
