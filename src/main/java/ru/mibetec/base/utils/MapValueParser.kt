package ru.mibetec.base.utils

/**
 * Reads push extras, which arrive as strings or as already typed values.
 */
object MapValueParser {

    /**
     * A missing or unreadable value is false.
     */
    fun parseBoolean(value: Any?): Boolean = when (value) {
        is Boolean -> value
        else -> value?.toString().toBoolean()
    }

    /**
     * A missing or non-numeric value is null.
     */
    fun parseLong(value: Any?): Long? = when (value) {
        is Number -> value.toLong()
        else -> value?.toString()?.toLongOrNull()
    }
}
