package dates

import org.joda.time.DateTime

/**
 * True when both moments fall on the same calendar day (in this moment's time zone).
 */
fun DateTime.isSameDay(other: DateTime): Boolean =
    toLocalDate() == other.withZone(zone).toLocalDate()
