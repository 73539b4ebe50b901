/*
 * Turns API invalid-parameter errors into user-facing text. parseInvalidParameters flattens a JSON
 * object that maps a requisite to an array of strings or nested objects into RequisiteError items,
 * joining nested keys with an underscore. buildInvalidParametersErrorMessage looks up a
 * translation for each error, first by full code and then by requisite, logs any error with no
 * translation, and formats the result based on how many translations it found.
 */
package com.zenberel.utils

import ru.mibetec.base.model.network.error.ApiError
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import ru.mibetec.base.logging.LogUtils
import ru.mibetec.base.model.network.error.ApiErrorCode
import ru.mibetec.base.model.network.error.ApiException
import ru.mibetec.base.resource.strings.Strings

fun Strings.buildInvalidParametersErrorMessage(
    errors: List<RequisiteError>,
    defaultMessage: Int
): String {
    // An error with neither key translated is dropped from the list and logged under its
    // first-priority key.
    val errorDescriptions = errors.mapNotNull { requisiteError ->
        val firstPriorityKey = invalidParametersKey(requisiteError.fullCode)
        val secondPriorityKey = invalidParametersKey(requisiteError.requisite)
        val description = translate(firstPriorityKey)
            ?: translate(secondPriorityKey)
        if (description == null) {
            LogUtils.logException(NoSuchStringException(firstPriorityKey))
        }
        description
    }
    // With two errors of which only one is translated, the size is 1, so the result is just that
    // text and the other error appears nowhere. Zero matches fall back to the default message
    // followed by raw "- requisite: code" lines.
    return when (errorDescriptions.size) {
        0 -> getString(defaultMessage) + "\n" +
            errors.joinToString(separator = "\n") { "- ${it.requisite}: ${it.code}" }
        1 -> errorDescriptions.first()
        else -> errorDescriptions.joinToString(separator = "\n") { "- $it" }
    }
}

fun Strings.buildErrorMessage(exception: ApiException, defaultMessage: Int): String {
    return buildInvalidParametersErrorMessage(exception.error.parseInvalidParameters(), defaultMessage)
}

fun ApiError.parseInvalidParameters(): List<RequisiteError> {
    return parseErrorsObject(invalidParametersJson?.asJsonObject)
}

fun ApiError.invalidParameterNames(): Set<String> {
    return invalidParameters.keys
}

/**
 * For example, requisite "phone" gives the key "error_invalid_parameters_phone".
 */
private fun invalidParametersKey(requisite: String) = "error_invalid_parameters_$requisite"

fun Throwable.isInvalidApiMethod(): Boolean = (this as? ApiException)?.error?.code ==
    ApiErrorCode.INVALID_API_METHOD

private fun parseErrorsObject(obj: JsonObject?): List<RequisiteError> {
    // A null or missing object yields an empty list, which produces the default message followed
    // by a trailing newline.
    val elements = obj?.entrySet() ?: setOf()
    return elements
        .map { (requisite, value) -> parseErrorValue(requisite, value) }
        .flatten()
}

private fun parseErrorValue(requisite: String, value: JsonElement?): List<RequisiteError> {
    return when {
        // Non-array values produce no errors. For {"address":[{"city":["required"]}]} the nested
        // object yields ("city","required"), which is renamed to ("address_city","required").
        value?.isJsonArray == true -> {
            value.asJsonArray
                .mapNotNull { error ->
                    when {
                        // Numbers, booleans and nulls inside the array are skipped.
                        error.isJsonPrimitive && error.asJsonPrimitive.isString -> {
                            listOf(RequisiteError(requisite, error.asString))
                        }
                        error.isJsonObject -> {
                            parseErrorsObject(error.asJsonObject)
                                .map { RequisiteError("${requisite}_${it.requisite}", it.code) }
                        }
                        else -> null
                    }
                }
                .flatten()
        }
        else -> {
            listOf()
        }
    }
}
