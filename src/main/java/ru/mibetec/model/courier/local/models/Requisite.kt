/*
 * Models one verification field with its value, check status and rejection reasons. It reads two
 * JSON shapes, a flat object with suffixed keys or a title/value/status object, and writes only
 * the second shape.
 */
package ru.mibetec.model.courier.local.models

import org.json.JSONArray
import org.json.JSONObject

import ru.mibetec.base.utils.buildJsonObject
import ru.mibetec.base.utils.getOptionalJsonArray
import ru.mibetec.base.utils.getOptionalString
import ru.mibetec.base.utils.toLowerCaseUS
import ru.mibetec.base.utils.toStringList

data class Requisite (val key: String, val value: String?, val status: Status, val rejectionReasons: List<String>) {
    enum class Status {
        NEED_CHECK, SUCCESS, FAIL, UNKNOWN;
        
        companion object {
            /**
             * Matches names case-insensitively, so "need_check" gives NEED_CHECK; null or any
             * unmatched text gives UNKNOWN rather than throwing.
             */
            fun fromString(status: String?): Status {
                for (s in values()) {
                    if (s.name.equals(status, ignoreCase = true)) {
                        return s
                    }
                }
                return UNKNOWN
            }
        }
    }
    
    /**
     * Reads from a flat object by key prefix: with key "inn" it reads "inn",
     * "inn_verification_status" and "inn_rejection_reasons". A missing reasons array becomes an
     * empty list.
     */
    constructor(key: String, json: JSONObject) : this (
        key,
        json.getOptionalString(key),
        Status.fromString(json.getOptionalString(key + "_verification_status")),
        json.getOptionalJsonArray(key + "_rejection_reasons")?.let { it.toStringList() } ?: listOf()
    )
    
    /**
     * Reads the shape that toJsonObject writes; only title is required.
     */
    constructor(json: JSONObject) : this (
        json.getString("title"),
        json.getOptionalString("value"),
        Status.fromString(json.getOptionalString("status")),
        json.getOptionalJsonArray("rejection_reasons")?.let { it.toStringList() } ?: listOf()
    )
    
    fun toJsonObject() =
        buildJsonObject {
            put("title", key)
            put("value", value)
            // The status is written in lowercase, which fromString accepts because it ignores
            // case.
            put("status", status.name.toLowerCaseUS())
            put("rejection_reasons", JSONArray(rejectionReasons))
        }
}
