package ru.mibetec.base.utils

object StringUtils {

    /**
     * The value's text, or null for null: push extras arrive as strings or as numbers.
     */
    @JvmStatic
    fun asStringOrNull(value: Any?): String? = value?.toString()
}
