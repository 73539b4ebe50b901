/*
 * Carries a non-empty list of booking errors, either given directly or parsed from an API error's
 * invalid-parameters payload. The parsing constructor falls back to UNKNOWN_ERROR when the
 * exception or payload is null, or when no name matches.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import ru.mibetec.base.model.network.error.ApiException

class BookingException(val errors: List<BookingError>) : RuntimeException() {
    /**
     * The separate first parameter makes at least one error mandatory.
     */
    constructor(error: BookingError, vararg errors: BookingError) : this(listOf(error, *errors))

    // Collects the error names listed under "time_slot_ids" in the API error payload
    constructor(apiException: ApiException?) : this(
        apiException?.error?.invalidParametersJson?.let { payload ->
            val result = mutableListOf<BookingError>()

            // Expects an object whose time_slot_ids is an array of arrays of error names. Names
            // match BookingError case-insensitively, unmatched ones are skipped and duplicates are
            // kept. For example, [["unknown_error"],["foo"]] yields [UNKNOWN_ERROR].
            if (payload is JsonObject && payload.has("time_slot_ids")) {
                val timeSlotIds = payload.getAsJsonArray("time_slot_ids")
                for (i in 0 until timeSlotIds.size()) {
                    val nextElement = timeSlotIds[i] as JsonArray

                    for (j in 0 until nextElement.size()) {
                        val errorElement = nextElement[j]

                        if (errorElement.isJsonPrimitive) {
                            val errorName = errorElement.asString
                            val errorValue = BookingError.values().firstOrNull { it.name.equals(errorName, true) }

                            if (errorValue != null) {
                                result.add(errorValue)
                            }
                        }
                    }
                }
            }

            if (result.isEmpty()) {
                result.add(BookingError.UNKNOWN_ERROR)
            }

            result
        } ?: listOf(BookingError.UNKNOWN_ERROR)
    )
}
