/*
 * Formats Joda durations as clock-style text, with each constant supplying its own format.
 */
package com.zenberel.utils

import kotlin.math.absoluteValue
import org.joda.time.Duration

enum class SharedDurationFormatter {
    TIME_PRECISE {
        override fun format(duration: Duration): String {
            // With hours, 3725 s gives 1:02:05, where the hour keeps its sign and minutes and
            // seconds are shown as absolute values modulo 60. Under an hour, 125 s gives 02:05.
            return if (duration.standardHours != 0L) {
                String.format(
                    "%d:%02d:%02d",
                    duration.standardHours,
                    duration.standardMinutes.absoluteValue % 60,
                    duration.standardSeconds.absoluteValue % 60
                )
            } else {
                String.format(
                    "%02d:%02d",
                    duration.standardMinutes % 60,
                    duration.standardSeconds.absoluteValue % 60
                )
            }
        }
    };

    abstract fun format(duration: Duration): String
}
