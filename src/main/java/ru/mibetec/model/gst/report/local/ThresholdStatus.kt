/*
 * Parses threshold status text into an enum value, ignoring letter case.
 */
package ru.mibetec.model.gst.report.local

enum class ThresholdStatus {
    EXCEEDED,
    NOT_EXCEEDED,
    UNKNOWN;

    companion object {
        /**
         * Unrecognised text falls back to UNKNOWN.
         */
        fun fromString(s: String): ThresholdStatus {
            return values().firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
