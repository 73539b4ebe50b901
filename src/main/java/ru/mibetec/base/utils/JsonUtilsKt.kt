@file:JvmName("JsonUtilsKt")

package ru.mibetec.base.utils

import java.math.BigDecimal
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.mibetec.base.logging.Log

/** Строит объект JSON с помощью блока кода. */
fun buildJsonObject(builder: JSONObject.() -> Unit): JSONObject {
    val json = JSONObject()
    builder(json)
    return json
}

/** Строит объект JSON с помощью блока кода и превращает его в JSON. */
fun buildJsonString(builder: JSONObject.() -> Unit) = buildJsonObject(builder).toString()

/**
 * Возвращает значение [BigDecimal] по заданному [name] в JSON.
 */
fun JSONObject.getDecimal(name: String) =
    getOptionalString(name)?.let { BigDecimal(it) } ?: BigDecimal.ZERO

/**
 * Возвращает [JSONArray], как List из JSONObject
 */
fun <T> JSONArray.mapJsonObjects(function: (JSONObject) -> T) =
    (0 until length()).map { index ->
        function(getJSONObject(index))
    }

/**
 * Возвращает [JSONArray], как List из [String]
 * Предполагается, что данный [JSONArray] содержит только строки
 */
fun JSONArray.toStringList() =
    (0 until length()).map { index ->
        getString(index)
    }

/**
 * Unlike getDecimal, a missing field or an unparseable string gives null, and a parse failure is
 * logged.
 */
fun JSONObject.getDecimalOrNull(key: String) = getOptionalString(key)?.parseDecimal()

@Throws(JSONException::class)
fun JSONObject.getOptionalBoolean(name: String) =
    if (isNull(name)) null else JsonUtils.toBoolean(get(name))

@Throws(JSONException::class)
fun JSONObject.getBooleanOr(name: String, default: Boolean): Boolean =
    if (isNull(name)) default else JsonUtils.toBoolean(get(name))

/**
 * Возвращает значение [LocalDate] по заданному [name] в JSON
 * Если [null], то дата не указана, пустая или равна 0000-00-00
 */
fun JSONObject.getLocalDate(name: String): LocalDate? =
    JsonUtils.getDateString(this, name)
        ?.takeIf { it.isNotBlank() && it != "0000-00-00" }
        ?.let { LocalDate(it) }

fun JSONObject.getDateTime(name: String): DateTime? = JsonUtils.getDateTime(this, name)

@Throws(JSONException::class)
fun JSONObject.getOptionalDouble(name: String) =
    if (isNull(name)) null else JsonUtils.toDouble(get(name))

@Throws(JSONException::class)
fun JSONObject.getOptionalInt(name: String) =
    if (isNull(name)) null else JsonUtils.toInt(get(name))

fun JSONObject.getOptionalJsonArray(name: String) =
    if (isNull(name)) null else getJSONArray(name)

@Throws(JSONException::class)
fun JSONObject.getJsonArray(name: String) =
    if (isNull(name)) JSONArray() else getJSONArray(name)

fun JSONObject.getOptionalJsonObject(name: String) =
    if (isNull(name)) null else getJSONObject(name)

fun JSONObject.getOptionalString(name: String) =
    if (isNull(name)) null else JsonUtils.toStringValue(get(name))

/**
 * Возвращает строку в качестве [BigDecimal].
 * Возвращает `null`, если строка не содержит десятичное число.
 */
fun String.parseDecimal(): BigDecimal? {
    return try {
        BigDecimal(this)
    } catch (e: Exception) {
        // Any exception, including NumberFormatException for "1,5" or an empty string, is logged
        // and mapped to null.
        Log.logError("Cannot parse field", e)
        null
    }
}

fun String.parseJsonObject() = JSONObject(this)

/* The same readers called with the object as the first argument. */

@JvmName("getOptionalStringOf")
fun getOptionalString(json: JSONObject, name: String) = json.getOptionalString(name)

@JvmName("getOptionalIntOf")
fun getOptionalInt(json: JSONObject, name: String) = json.getOptionalInt(name)

@JvmName("getOptionalBooleanOf")
fun getOptionalBoolean(json: JSONObject, name: String) = json.getOptionalBoolean(name)

@JvmName("getOptionalJsonObjectOf")
fun getOptionalJsonObject(json: JSONObject, name: String) = json.getOptionalJsonObject(name)

@JvmName("getDecimalOrNullOf")
fun getDecimalOrNull(json: JSONObject, key: String) = json.getDecimalOrNull(key)

@JvmName("toStringListOf")
fun toStringList(array: JSONArray) = array.toStringList()

/**
 * A number sent as text: null or blank gives 0, anything else is parsed (a malformed text throws).
 */
fun parseDouble(value: String?): Double = JsonUtils.getDouble(value)
