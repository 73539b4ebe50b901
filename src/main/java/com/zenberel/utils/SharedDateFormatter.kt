/*
 * Formats and parses dates for display, with each enum constant owning one SimpleDateFormat. That
 * formatter is built once from a string resource or a literal pattern, using the country's system
 * locale and the region's time zone, and it takes month and weekday names from app strings. The
 * format overloads all lead to format(Date). It hands TIME to SharedTimeFormatter, and for
 * DATE_SMART it turns dates within one calendar day of now into today, tomorrow or yesterday texts
 * before falling back to the pattern. The companion builds interval texts from these constants,
 * exposes the region zone and counts calendar days. Formatters keep the zone they were built with,
 * so applyTimeZone must run after the region zone changes.
 */
package com.zenberel.utils

import android.content.Context
import com.zenberel.delivery.DApplication
import ru.mibetec.model.region.RegionProvider
import core.base.common.resources.AndroidResourceProvider
import core.base.common.resources.ResourceProvider
import `in`.wefast.R
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlin.math.absoluteValue
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.format.ISODateTimeFormat
import ru.mibetec.base.model.country.CountryManager

enum class SharedDateFormatter {
    DATE_SHORTEST(R.string.date_shortest),
    DATE_SHORT(R.string.date_short),
    DATE_MEDIUM(R.string.date_medium),

    @Suppress("unused")
    DATE_LONG_NO_YEAR(R.string.date_long_no_year),
    DATE_LONG(R.string.date_long),
    DATE_SMART(R.string.date_long_no_year),
    /**
     * Quoted so that SimpleDateFormat emits the literal {time} marker, which the private format
     * replaces.
     */
    TIME("'{time}'"),

    @Suppress("unused")
    DATE_TIME_SHORT(R.string.date_time_short),

    @Suppress("unused")
    DATE_TIME_MEDIUM(R.string.date_time_medium),

    @Suppress("unused")
    DATE_TIME_LONG(R.string.date_time_long),

    MONTH("MMMM"),
    MONTH_NOMINATIVE("MMMM", true),

    @Suppress("unused")
    WEEK_DAY("EEEE"),

    DASHED("yyyy-MM-dd"),
    TIMESTAMP("yyyy-MM-dd HH:mm:ss"),
    SERVER("yyyy-MM-dd'T'HH:mm:ssZZZZZ"),
    MONTH_YEAR("yyyy.MM");

    private val months = listOf(
        R.string.january,
        R.string.february,
        R.string.march,
        R.string.april,
        R.string.may,
        R.string.june,
        R.string.july,
        R.string.august,
        R.string.september,
        R.string.october,
        R.string.november,
        R.string.december
    )

    private val monthsNominative = listOf(
        R.string.january_nominative,
        R.string.february_nominative,
        R.string.march_nominative,
        R.string.april_nominative,
        R.string.may_nominative,
        R.string.june_nominative,
        R.string.july_nominative,
        R.string.august_nominative,
        R.string.september_nominative,
        R.string.october_nominative,
        R.string.november_nominative,
        R.string.december_nominative
    )

    private val daysOfWeek = mapOf(
        Calendar.MONDAY to R.string.monday,
        Calendar.TUESDAY to R.string.tuesday,
        Calendar.WEDNESDAY to R.string.wednesday,
        Calendar.THURSDAY to R.string.thursday,
        Calendar.FRIDAY to R.string.friday,
        Calendar.SATURDAY to R.string.saturday,
        Calendar.SUNDAY to R.string.sunday
    )

    private val formatter: SimpleDateFormat

    /**
     * All constants are built together the first time the enum is used, so the application
     * instance, country and region must already be available by then. The pattern resource is read
     * only at that moment.
     */
    private constructor(formatRes: Int) : this(
        DApplication.getInstance().resources.getString(formatRes)
    )

    /**
     * Month names come from string resources, not locale data, and only MONTH_NOMINATIVE picks the
     * nominative list. A pattern with MMMM prints the entry for the date's month from the chosen
     * list.
     */
    private constructor(pattern: String, nominative: Boolean = false) {
        val systemLocale = CountryManager.instance.country.systemLocale
        formatter = SimpleDateFormat(pattern, systemLocale)
        formatter.timeZone = RegionProvider.requireInstance().timeZone.toTimeZone()

        val dateFormatSymbols = DateFormatSymbols(systemLocale)
        val application = DApplication.getInstance()
        val monthsList = if (nominative) monthsNominative else months
        dateFormatSymbols.months = monthsList.map { application.getString(it) }.toTypedArray()
        // Weekday symbols are indexed by Calendar constants, from SUNDAY as 1 to SATURDAY as 7.
        // The ten-slot array therefore fills indices 1 to 7 from resources and leaves 0, 8 and 9
        // empty.
        dateFormatSymbols.weekdays = (0..9).map {
            daysOfWeek[it]?.let { application.getString(it) } ?: ""
        }.toTypedArray()
        formatter.dateFormatSymbols = dateFormatSymbols
    }

    fun format(datetime: DateTime): String {
        return format(datetime.toDate())
    }

    @Throws(ParseException::class)
    fun parse(s: String?): Date {
        // A null input is rejected with error offset 0 before it reaches SimpleDateFormat. Parsing
        // uses the constant's pattern and the zone it was last given.
        if (s == null) throw ParseException("Cannot parse null string", 0)
        return formatter.parse(s)
    }

    fun format(millis: Long): String {
        return format(Date(millis))
    }

    fun format(date: Date): String {
        // TIME never uses its own SimpleDateFormat; the short time comes straight from
        // SharedTimeFormatter.
        if (this == TIME) return SharedTimeFormatter.SHORT.format(date)

        if (this == DATE_SMART) {
            val now = DateTime(dateTimeZone)
            val dateTime = DateTime(date, dateTimeZone)
            // Distance is counted between local calendar dates in the region zone, not in elapsed
            // hours. For example, 23:30 yesterday against 00:10 now counts as one day, while 00:05
            // and 23:55 of today count as zero.
            val difference = Days.daysBetween(dateTime.toLocalDate(), now.toLocalDate())
            val days = difference.days.absoluteValue
            if (days == 0) return DApplication.getInstance().getString(R.string.today)
            if (days == 1) {
                // Because days is absolute, the direction comes from comparing the instants. Dates
                // two or more days away fall through to the long no-year pattern.
                return if (dateTime.isAfter(now)) {
                    DApplication.getInstance().getString(R.string.tomorrow)
                } else {
                    DApplication.getInstance().getString(R.string.yesturday)
                }
            }
        }

        return format(date, formatter)
    }

    private fun format(date: Date, dateFormat: SimpleDateFormat): String {
        var result = dateFormat.format(date)
        // A pattern may carry the quoted literal {time}, which SimpleDateFormat prints unchanged
        // and which is then swapped for the locale's short time. For example, a pattern d MMMM,
        // '{time}' would give 5 March, 14:05.
        if (result.contains("{time}")) {
            result = result.replace("\\{time\\}".toRegex(), SharedTimeFormatter.SHORT.format(date))
        }
        return result
    }

    companion object {

        @JvmStatic
        fun toISO8601Format(time: DateTime?): String {
            return ISODateTimeFormat.dateTime().print(time)
        }

        @JvmStatic
        fun getTimeAsUtc(s: String?): Date {
            return DateTime.parse(s).withZone(DateTimeZone.UTC).toDate()
        }

        /**
         * Возвращает часовую зону, к которой приводятся все даты в приложении
         */
        @JvmStatic
        val timeZone: TimeZone
            get() = RegionProvider.requireInstance().timeZone.toTimeZone()

        /**
         * Both zone getters read the region on every call. The enum formatters differ: they keep
         * the zone captured at construction or at the last applyTimeZone.
         */
        @JvmStatic
        val dateTimeZone: DateTimeZone
            get() = RegionProvider.requireInstance().timeZone


        @JvmStatic
        fun getTimeIntervalString(context: Context, from: Date?, to: Date?, openStart: Boolean): String {
            return getTimeIntervalString(AndroidResourceProvider(context.resources), from, to, openStart)
        }

        /**
         * Вариант функции форматирования, получающий строки через ResourceProvider.
         */
        @JvmStatic
        fun getTimeIntervalString(resources: ResourceProvider, from: Date?, to: Date?, openStart: Boolean): String {
            // Picks one of three layouts. It returns an empty string when both ends are missing.
            // It uses the four-argument complex pattern when both ends are set and fall on
            // different local days. Otherwise it builds a single day label followed by one time
            // phrase.
            return if (from == null && to == null) {
                ""
            } else if (from != null && to != null && daysBetween(
                    from,
                    to
                ) > 0
            ) {
                val pattern = resources.getString(R.string.time_interval_complex)
                String.format(
                    pattern,
                    TIME.format(from),
                    DATE_SMART.format(from),
                    TIME.format(to),
                    DATE_SMART.format(to)
                )
            } else {
                // Both ends share a day here, or one is missing. The day label comes from to when
                // from is absent or openStart is set, so to is expected to be present in those
                // cases.
                val builder = StringBuilder()
                builder.append(if (from == null || openStart) DATE_SMART.format(to!!) else DATE_SMART.format(from))
                builder.append(" ")
                // Trace of the cases: with from and to set and openStart false, the result uses
                // time_interval(from, to). With openStart true or from missing, it uses
                // time_until(to). Only from set with openStart false reaches the else branch and
                // uses time_exact(from).
                if (from == null || openStart || to != null) {
                    if (from != null && !openStart || to == null) {
                        builder.append(
                            String.format(
                                resources.getString(R.string.time_interval),
                                TIME.format(from!!),
                                TIME.format(to!!)
                            )
                        )
                    } else {
                        builder.append(String.format(resources.getString(R.string.time_until), TIME.format(to)))
                    }
                } else {
                    builder.append(String.format(resources.getString(R.string.time_exact), TIME.format(from)))
                }
                builder.toString()
            }
        }

        /**
         * Возвращает разницу в днях между двумя датами
         */
        @JvmStatic
        fun daysBetween(first: Date?, second: Date?): Int {
            // The result is never negative, so it does not tell which date comes first.
            // getTimeIntervalString only checks whether it is above zero.
            val one = DateTime(first, dateTimeZone)
            val two = DateTime(second, dateTimeZone)
            val days = Days.daysBetween(one.toLocalDate(), two.toLocalDate())
            return days.days.absoluteValue
        }

        /**
         * Call this after the region zone changes, because each constant's SimpleDateFormat keeps
         * its zone until it is reassigned here. SharedTimeFormatter picks up the change by itself.
         */
        fun applyTimeZone() {
            val zone = timeZone
            for (it in values()) {
                it.formatter.timeZone = zone
            }
        }
    }

}
