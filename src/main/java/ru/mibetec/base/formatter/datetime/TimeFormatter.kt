/*
 * Prints a time of day in the settings zone, using a locale-chosen short pattern that follows the
 * device's 12/24-hour setting. All three entry points reduce their input to a LocalTime and go
 * through getCachedFormatter. That method rebuilds the Joda formatter whenever the 24-hour setting
 * or the zone differs from the cached entry. Any '.' in the printed text becomes ':'.
 */
package ru.mibetec.base.formatter.datetime

import android.content.Context
import android.text.format.DateFormat
import settings.AppSettings
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.DateTimeFormat
import ru.mibetec.base.model.country.Language
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Formate les temps
 */
class TimeFormatter(
    private val context: Context,
    private val language: Language,
    private val timeZoneProvider: AppSettings
) {
    /**
     * Différents formats de temps disponibles
     */
    enum class Format(
        internal var skeleton: String
    ) {

        /**
         * 10:50 PM
         * 21:50
         */
        SHORT("hhmm")

    }

    /**
     * Keeps the 24-hour flag and the zone the formatter was built with, so getCachedFormatter can
     * detect a change.
     */
    class CachedFormatter(
        val twentyFourHour: Boolean,
        val timeZone: DateTimeZone,
        val formatter: DateTimeFormatter
    )

    private val formatterCache = HashMap<Format, CachedFormatter>()

    private fun createFormatter(
            format: Format,
            locale: Locale,
            twentyFourHour: Boolean,
            zone: DateTimeZone
    ): CachedFormatter {
        var skeleton = format.skeleton
        if (twentyFourHour) {
            // Swapping h for H asks the locale for a 24-hour pattern, e.g. hhmm becomes HHmm.
            skeleton = skeleton.replace('h', 'H')
        }
        val pattern = DateFormat.getBestDateTimePattern(locale, skeleton)
        /**
         * Joda's pattern parser has no B day-period letter, so it is replaced with the AM/PM
         * marker a.
         */
        val formatter = DateTimeFormat.forPattern(pattern.replace('B', 'a')).withZone(zone)
        return CachedFormatter(twentyFourHour, zone, formatter)
    }

    private fun getCachedFormatter(format: Format): DateTimeFormatter {
        val locale = language.systemLocale
        val twentyFourHour = DateFormat.is24HourFormat(context)
        val zone = timeZoneProvider.getTimeZone()
        var cachedFormatter = formatterCache[format]
        // The locale is not part of this check, so an entry keeps the locale it was built with.
        if (cachedFormatter == null || cachedFormatter.twentyFourHour != twentyFourHour || cachedFormatter.timeZone != zone) {
            cachedFormatter = createFormatter(format, locale, twentyFourHour, zone)
            formatterCache[format] = cachedFormatter
        }
        return cachedFormatter.formatter
    }

    /**
     * Formate un temps selon un format donné
     */
    fun formatDate(format: Format, date: Date): String =
            formatTime(format, LocalTime(date, timeZoneProvider.getTimeZone()))

    /**
     * Formate un temps selon un format donné
     */
    fun formatDateTime(format: Format, date: DateTime): String =
            formatTime(format, LocalTime(date, timeZoneProvider.getTimeZone()))

    /**
     * Formate un temps avec un format donné
     */
    fun formatTime(format: Format, time: LocalTime): String =
            time.toString(getCachedFormatter(format)).replace('.', ':')

}
