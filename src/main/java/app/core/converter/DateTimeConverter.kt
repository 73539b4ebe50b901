package app.core.converter

import org.joda.time.DateTime
import org.joda.time.Duration

/**
 * Stores a point in time as epoch milliseconds and a duration as whole seconds. A null passes
 * through as null.
 */
class DateTimeConverter {

    fun toDbValue(time: DateTime?): Long? {
        return time?.millis
    }

    fun fromDbValue(value: Long?): DateTime? {
        return value?.let { DateTime(it) }
    }

    fun toSeconds(duration: Duration?): Long? {
        return duration?.standardSeconds
    }

    fun fromSeconds(value: Long?): Duration? {
        return value?.let { Duration.standardSeconds(it) }
    }
}
