/*
 * Turns Date, Joda date-time, duration, period and interval values into display text, using the
 * current language and the zone from AppSettings. Calendar formats go through getCachedFormat. It
 * builds one SimpleDateFormat per DateTimeFormat, takes month and weekday names from string
 * resources, and keeps the zone in step with the settings. Every time of day is handed to
 * TimeFormatter's short format. The smart formats compare the value with Clock's current time to
 * print today, yesterday or tomorrow, and interval text is built from these pieces. Building an
 * instance registers it as the one getInstance returns.
 */
package ru.mibetec.base.formatter.datetime

import android.content.Context
import app.clock.Clock
import settings.AppSettings
import resources.Strings
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.resource.strings.Strings as StringProvider
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Duration
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.Period

/**
 * Formate les dates, heures, durées et intervalles selon la langue et le fuseau horaire courants
 */
class DateFormatter(
    private val context: Context,
    private val strings: StringProvider,
    private val language: Language,
    private val timeZoneProvider: AppSettings,
    private val clock: Clock,
    private val innerTimeFormatter: TimeFormatter
) {

    companion object {

        /**
         * Set by the init block, so it holds the most recently built formatter; it is null until
         * one is built.
         */
        private var instance: DateFormatter? = null

        @JvmStatic
        fun getInstance(): DateFormatter {
            return instance
                ?: throw IllegalStateException("Inject ${Companion::class.java.simpleName} at Application.onCreate()")
        }

        /**
         * Genitive month names, ordered January to December to match SimpleDateFormat's month
         * index. They give the full month name unless the format is nominative.
         */
        private val genitiveMonthResIds = listOf(
            Strings.month_january_genitive,
            Strings.month_february_genitive,
            Strings.month_march_genitive,
            Strings.month_april_genitive,
            Strings.month_may_genitive,
            Strings.month_june_genitive,
            Strings.month_july_genitive,
            Strings.month_august_genitive,
            Strings.month_september_genitive,
            Strings.month_october_genitive,
            Strings.month_november_genitive,
            Strings.month_december_genitive
        )

        /**
         * Nominative month names in the same order; they also supply the three-letter short month
         * names.
         */
        private val nominativeMonthResIds = listOf(
            Strings.month_january_nominative,
            Strings.month_february_nominative,
            Strings.month_march_nominative,
            Strings.month_april_nominative,
            Strings.month_may_nominative,
            Strings.month_june_nominative,
            Strings.month_july_nominative,
            Strings.month_august_nominative,
            Strings.month_september_nominative,
            Strings.month_october_nominative,
            Strings.month_november_nominative,
            Strings.month_december_nominative
        )

        // Clés selon java.util.Calendar : 1 = dimanche, 2 = lundi, ...
        private val weekdayResIds = mapOf(
            2 to Strings.weekday_monday,
            3 to Strings.weekday_tuesday,
            4 to Strings.weekday_wednesday,
            5 to Strings.weekday_thursday,
            6 to Strings.weekday_friday,
            7 to Strings.weekday_saturday,
            1 to Strings.weekday_sunday
        )
    }

    init {
        // Each new instance replaces the shared one.
        instance = this
    }

    /**
     * Entries are keyed by format alone. The locale is read once, when an entry is created, and
     * later only the zone of an entry is updated.
     */
    private val formatCache = HashMap<DateTimeFormat, SimpleDateFormat>()

    private fun createSimpleDateFormat(
            format: DateTimeFormat,
            locale: Locale,
            zone: TimeZone
    ): SimpleDateFormat {
        // A literal pattern wins; the resource id is read only when formatString is null.
        val formatString = format.formatString ?: context.getString(format.formatStringRes)
        return SimpleDateFormat(formatString, locale)
                .apply {
                    timeZone = zone
                    // The locale's default symbols stay in place for anything not replaced here,
                    // such as AM/PM markers.
                    dateFormatSymbols = DateFormatSymbols(locale).apply {
                        run {
                            // The full month text (MMMM) comes from the list chosen by the
                            // format's isNominative flag.
                            val relevantResIds =
                                if (format.isNominative) nominativeMonthResIds else genitiveMonthResIds
                            months = relevantResIds.map { context.getString(it) }.toTypedArray()
                        }
                        run {
                            // The short month text (MMM) is the first three characters of the
                            // nominative name; a name shorter than three characters is kept whole.
                            shortMonths = nominativeMonthResIds.map {
                                context.getString(it).take(3)
                            }.toTypedArray()
                        }
                        run {
                            // Indices 1 to 7 follow the Calendar day constants; index 0 and any
                            // index without a key get an empty string.
                            weekdays =
                                    Array(10) { weekdayResIds[it]?.let { resId -> context.getString(resId) }.orEmpty() }
                        }
                    }
                }
    }

    private fun formatWithTimeMarker(date: Date, format: SimpleDateFormat): String {
        // A pattern such as TIME's quoted '{time}' prints the literal text {time}. It is swapped
        // for the short time, so the 12/24-hour choice comes from TimeFormatter.
        var formatted = format.format(date)
        val marker = "{time}"
        if (formatted.contains(marker)) {
            formatted = formatted.replace(
                marker,
                innerTimeFormatter.formatDate(TimeFormatter.Format.SHORT, date)
            )
        }
        return formatted
    }

    private fun getCachedFormat(format: DateTimeFormat): SimpleDateFormat {
        // The zone is read on every call, so a change in settings reaches formats that are already
        // cached.
        val zone = timeZoneProvider.getTimeZone().toTimeZone()
        var cachedFormat = formatCache[format]
        // Only a missing entry is built here; the locale is captured now and not checked again.
        if (cachedFormat == null) {
            val locale = language.localeForNumbers
            cachedFormat = createSimpleDateFormat(format, locale, zone)
            formatCache[format] = cachedFormat
        }
        // The full zone rules are compared, including daylight rules, so any change of rules
        // replaces the cached zone.
        if (!cachedFormat.timeZone.hasSameRules(zone)) {
            cachedFormat.timeZone = zone
        }
        return cachedFormat
    }

    /**
     * Formate un timestamp Unix selon un format donné
     */
    fun formatMillis(format: DateTimeFormat, millis: Long): String {
        return formatDate(format, Date(millis))
    }

    /**
     * Formate une date selon un format donné
     */
    fun formatDate(format: DateTimeFormat, date: Date): String {
        val simpleFormat = getCachedFormat(format)
        return when (format) {
            // TIME skips SimpleDateFormat and prints the short time alone.
            DateTimeFormat.TIME -> innerTimeFormatter.formatDate(TimeFormatter.Format.SHORT, date)
            DateTimeFormat.DATE_SMART -> {
                // The current time and the date are both placed in the settings zone, so calendar
                // days are compared in that zone.
                val now = clock.now(timeZoneProvider.getTimeZone())
                val dateTime = DateTime(date, timeZoneProvider.getTimeZone())
                // Counts whole days between the two local dates. The absolute value treats past
                // and future alike: a date two days back or two days ahead both give 2 and fall
                // through to the pattern.
                val daysDiff = Math.abs(
                        Days.daysBetween(
                                dateTime.toLocalDate(),
                                now.toLocalDate()
                        ).days
                )
                when (daysDiff) {
                    0 -> context.getString(Strings.today)
                    1 -> {
                        // With a one-day difference, the direction picks the word: a date after
                        // now is tomorrow, otherwise yesterday.
                        if (dateTime.isAfter(now)) {
                            context.getString(Strings.tomorrow)
                        } else {
                            context.getString(Strings.yesterday)
                        }
                    }
                    else -> formatWithTimeMarker(date, simpleFormat)
                }
            }
            // Joins the smart date and the short time with a space, e.g. the word for today
            // followed by the time; a date further away gives its long no-year date, then the
            // time.
            DateTimeFormat.DATE_TIME_SMART -> formatDate(
                    DateTimeFormat.DATE_SMART,
                    date
            ) + " " + formatDate(DateTimeFormat.TIME, date)
            else -> formatWithTimeMarker(date, simpleFormat)
        }
    }

    /**
     * Formate une DateTime selon un format donné
     */
    fun formatDateTime(format: DateTimeFormat, datetime: DateTime): String {
        return formatDate(format, datetime.toDate())
    }

    /**
     * Formate une LocalDate selon un format donné
     */
    fun formatLocalDate(format: DateTimeFormat, date: LocalDate): String {
        // The date is taken at midnight, then converted in the settings zone.
        return formatLocalDateTime(format, date.toLocalDateTime(LocalTime.MIDNIGHT))
    }

    /**
     * Formate une LocalDateTime selon un format donné
     */
    fun formatLocalDateTime(format: DateTimeFormat, localDateTime: LocalDateTime): String {
        // The local fields are read as wall-clock time in the settings zone, the same zone
        // formatDate prints in.
        return formatDate(
                format,
                localDateTime.toDate(timeZoneProvider.getTimeZone().toTimeZone())
        )
    }

    /**
     * Formate une durée selon un format donné
     */
    fun formatDuration(format: DurationFormat, duration: Duration): String {
        return when (format) {
            DurationFormat.SHORT -> {
                // The sign is taken once and each part is printed as an absolute value. For -3 725
                // 000 ms, standardHours is -1 because Joda truncates toward zero, and the text is
                // -1:02:05.
                val sign = if (duration.millis >= 0) "" else "-"
                // Hours are not wrapped at 24, so 26 hours prints 26:00:00. Below one hour only
                // minutes and seconds appear, e.g. 125 000 ms gives 02:05.
                if (duration.standardHours != 0L) {
                    val hours = Math.abs(duration.standardHours)
                    val minutes = Math.abs(duration.standardMinutes) % 60
                    val seconds = Math.abs(duration.standardSeconds) % 60
                    sign + String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                } else {
                    val minutes = Math.abs(duration.standardMinutes) % 60
                    val seconds = Math.abs(duration.standardSeconds) % 60
                    sign + String.format(Locale.US, "%02d:%02d", minutes, seconds)
                }
            }
            DurationFormat.MEDIUM -> {
                // Appends days, then hours within the day, then minutes within the hour, each only
                // when non-zero and separated by spaces. Seconds are dropped, so a duration under
                // a minute gives an empty string. For 90 061 000 ms the result is the one-day
                // text, then 1 with the short hours unit, then 1 with the short minutes unit.
                StringBuilder().apply {
                    duration.standardDays
                        .takeIf { it != 0L }
                        ?.let {
                            // The count goes to the string provider together with the one, few and
                            // many resource ids.
                            append(strings.getQuantityString(it.toInt(), Strings.days_one, Strings.days_few, Strings.days_many))
                        }
                    (duration.standardHours % 24)
                        .takeIf { it != 0L }
                        ?.let {
                            // A space is added only after an earlier part.
                            if (this.isNotEmpty()) append(" ")
                            append("$it${context.getString(Strings.hours_short)}")
                        }
                    (Math.abs(duration.standardMinutes) % 60)
                        .takeIf { it != 0L }
                        ?.let {
                            if (this.isNotEmpty()) append(" ")
                            append("$it${context.getString(Strings.minutes_short)}")
                        }
                }.toString()
            }
        }
    }

    /**
     * Formate une période
     */
    fun formatPeriod(period: Period): String {
        // Reads only the months, days, hours and minutes fields, without normalizing. Other fields
        // such as years, weeks or seconds do not appear, and a period with none of the four gives
        // an empty string.
        return StringBuilder().apply {
            period.months
                .takeIf { it != 0 }
                ?.let {
                    append(strings.getQuantityString(it, Strings.months_one, Strings.months_few, Strings.months_many))
                }

            period.days
                .takeIf { it != 0 }
                ?.let {
                    if (this.isNotEmpty()) append(" ")
                    append(strings.getQuantityString(it, Strings.days_one, Strings.days_few, Strings.days_many))
                }
            period.hours
                .takeIf { it != 0 }
                ?.let {
                    if (this.isNotEmpty()) append(" ")
                    append("$it${context.getString(Strings.hours_short)}")
                }
            period.minutes
                .takeIf { it != 0 }
                ?.let {
                    if (this.isNotEmpty()) append(" ")
                    append("$it${context.getString(Strings.minutes_short)}")
                }
        }.toString()
    }

    /**
     * Formate une Joda DateTime en un temps court (par exemple, 12:24)
     */
    fun formatShortDateTime(date: DateTime): String {
        // Only the time of day is printed, taken in the settings zone rather than the DateTime's
        // own zone.
        return innerTimeFormatter.formatDateTime(TimeFormatter.Format.SHORT, date)
    }

    /**
     * Formate une Joda LocalTime en un temps court
     */
    fun formatShortTime(time: LocalTime): String {
        return innerTimeFormatter.formatTime(TimeFormatter.Format.SHORT, time)
    }

    /**
     * Formate une heure de début et de fin en une chaîne représentant leur intervalle
     */
    fun formatInterval(
            format: IntervalFormat,
            startTime: Date?,
            endTime: Date?
    ): String {
        // Each non-null Date becomes a DateTime in the settings zone; a null stays null and keeps
        // its meaning of an open end.
        return formatDateTimeInterval(format, startTime?.let { DateTime(it, timeZoneProvider.getTimeZone()) },
                endTime?.let { DateTime(it, timeZoneProvider.getTimeZone()) })
    }

    /**
     * Formate une heure de début et de fin en une chaîne représentant leur intervalle
     */
    fun formatDateTimeInterval(
            format: IntervalFormat,
            startTime: DateTime?,
            endTime: DateTime?
    ): String {
        // Both ends are moved to the settings zone so the calendar-day test below uses local days.
        val start = startTime?.withZone(timeZoneProvider.getTimeZone())
        val end = endTime?.withZone(timeZoneProvider.getTimeZone())
        return when {
            start == null && end == null ->
                ""
            // Ends on different local days get a template with the time and then the smart date
            // for each end, e.g. a start yesterday and an end today. The format argument plays no
            // part in this branch.
            start != null && end != null
                    && Math.abs(Days.daysBetween(start.toLocalDate(), end.toLocalDate()).days) > 0 -> {
                context.getString(
                        Strings.interval_different_days,
                        innerTimeFormatter.formatDateTime(TimeFormatter.Format.SHORT, start),
                        formatDateTime(DateTimeFormat.DATE_SMART, start),
                        innerTimeFormatter.formatDateTime(TimeFormatter.Format.SHORT, end),
                        formatDateTime(DateTimeFormat.DATE_SMART, end)
                )
            }
            else -> StringBuilder().apply {
                // At most one end is null here, because the both-null case returned above, so the
                // date prefix falls back to end only when start is missing.
                if (format == IntervalFormat.FULL) {
                    append(
                        if (start != null)
                            formatDateTime(DateTimeFormat.DATE_SMART, start)
                        else
                            formatDateTime(DateTimeFormat.DATE_SMART, end!!)
                    )
                    append(" ")
                }
                // An open end uses the from template with the start time; an open start uses the
                // until template with the end time.
                if (start != null && end == null) {
                    append(
                        context.getString(
                            Strings.interval_from,
                            innerTimeFormatter.formatDateTime(
                                TimeFormatter.Format.SHORT,
                                start
                            )
                        )
                    )
                } else if (start == null && end != null) {
                    append(
                        context.getString(
                            Strings.interval_until,
                            innerTimeFormatter.formatDateTime(
                                TimeFormatter.Format.SHORT,
                                end
                            )
                        )
                    )
                } else {
                    // This local shadows the parameter and holds the template resource id chosen
                    // from it.
                    val format = when (format) {
                        IntervalFormat.FULL -> Strings.interval_full
                        IntervalFormat.SHORT -> Strings.interval_short
                    }
                    // Both ends are non-null here, since the one-sided cases were handled above.
                    append(
                        context.getString(
                            format,
                            innerTimeFormatter.formatDateTime(
                                TimeFormatter.Format.SHORT,
                                start!!
                            ),
                            innerTimeFormatter.formatDateTime(
                                TimeFormatter.Format.SHORT,
                                end!!
                            )
                        )
                    )
                }
            }.toString()
        }
    }

}
