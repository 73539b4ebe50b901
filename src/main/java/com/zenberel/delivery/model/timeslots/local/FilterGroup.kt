/*
 * Gson maps "dedicated" and "shared" here. fromName matches enum names case-insensitively and
 * throws IllegalStateException when none matches.
 */
package com.zenberel.delivery.model.timeslots.local

import com.google.gson.annotations.SerializedName

enum class FilterGroup {
    @SerializedName("dedicated")
    DEDICATED,

    @SerializedName("shared")
    SHARED;

    companion object {
        fun fromName(string: String) = values().firstOrNull { it.name.equals(string, true) }
            ?: throw IllegalStateException("Nothing for '$string' was found")
    }
}
