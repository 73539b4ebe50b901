package app.core.converter

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Stores a calendar date as ISO text, for example 1990-05-17. A null passes through as null.
 */
class LocalDateFormatter {
    private val formatter: DateTimeFormatter = ISODateTimeFormat.date()

    fun format(date: LocalDate?): String? {
        return date?.let { formatter.print(it) }
    }

    fun parse(value: String?): LocalDate? {
        return value?.let { formatter.parseLocalDate(it) }
    }
}
