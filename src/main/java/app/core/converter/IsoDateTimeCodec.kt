/*
 * Converts Joda DateTime values to and from basic ISO strings; null passes through unchanged.
 */
package app.core.converter

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

class IsoDateTimeCodec {
    private val formatter: DateTimeFormatter = ISODateTimeFormat.basicDateTime()
    
    fun formatDateTime(time: DateTime?): String? {
        return time?.let { formatter.print(it) }
    }

    fun parseDateTime(s: String?): DateTime? {
        // Non-null text that does not match the basic ISO pattern throws here instead of yielding
        // null.
        return s?.let { formatter.parseDateTime(it) }
    }
}
