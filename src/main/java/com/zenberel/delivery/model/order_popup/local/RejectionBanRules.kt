package com.zenberel.delivery.model.order_popup.local

import java.io.Serializable
import org.joda.time.Hours

/**
 * Rejection ban rules.
 *
 * This class represent rules to restrict order rejection by specifying limit
 * for rejection count and ban duration in hours.
 */
data class RejectionBanRules(
    val rejectionsUntilBan: Int,
    val duration: Hours,
) : Serializable {

    companion object {

        private const val rejectionsKey = "rejections_left_count"
        private const val durationKey = "ban_duration_hours"

        /**
         * Both values must be strings or null; any other type throws ClassCastException. A missing
         * or non-numeric rejection count gives null and is not range-checked. A missing or
         * unparsable duration becomes two hours, while "0" or "-3" gives null.
         */
        fun parseRules(rules: Map<String, *>): RejectionBanRules? {
            val rejectionsUntilBan = (rules[rejectionsKey] as String?)?.toIntOrNull()

            return if (rejectionsUntilBan != null) {
                val durationHours = (rules[durationKey] as String?)?.toIntOrNull()
                val duration = (durationHours
                    ?.let { Hours.hours(it) }
                    // fallback to the default 2 hours rule
                    ?: Hours.TWO)
                    // Prevent zero and negative hours.
                    .takeIf { it.hours > 0 }
                    ?: return null
                RejectionBanRules(rejectionsUntilBan, duration)
            } else null
        }
    }
}
