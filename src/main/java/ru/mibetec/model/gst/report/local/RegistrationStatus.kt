/*
 * Parses status text into a registration state, ignoring letter case.
 */
package ru.mibetec.model.gst.report.local

enum class RegistrationStatus {
    NOT_REGISTERED,
    REGISTERED,
    UNKNOWN;

    companion object {
        fun fromString(s: String): RegistrationStatus {
            // Unmatched input yields UNKNOWN instead of throwing.
            return values().firstOrNull { it.name.equals(s, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
