package dates

import java.util.Date
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

/**
 * Writes dates and times the way the courier API sends them: ISO 8601, a moment with its offset
 * (2020-05-17T14:30:00.000+03:00), a calendar date as 2020-05-17. Joda's DateTime(String) and
 * LocalDate(String) read both back.
 */
object ApiDateFormatter {
    private val dateTimeFormatter: DateTimeFormatter = ISODateTimeFormat.dateTime()
    private val dateFormatter: DateTimeFormatter = ISODateTimeFormat.date()

    @JvmStatic
    fun format(time: DateTime): String = dateTimeFormatter.print(time)

    @JvmStatic
    fun format(date: Date): String = format(DateTime(date))

    @JvmStatic
    fun format(date: LocalDate): String = dateFormatter.print(date)
}
