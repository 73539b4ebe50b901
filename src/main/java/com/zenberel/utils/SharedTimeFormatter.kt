/*
 * Formats the time of day of a Date in the region zone using a Joda formatter. Each constant
 * caches that formatter together with the locale, 24-hour setting and zone it was built for.
 * format asks getFormatter, which rebuilds the cache whenever any of those three inputs differs
 * from the cached values. As a result, no explicit refresh call is needed after a settings or
 * region change.
 */
package com.zenberel.utils

import android.os.Build
import android.text.format.DateFormat
import app.context.AppContextHolder
import java.util.Date
import java.util.Locale
import org.joda.time.DateTimeZone
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import ru.mibetec.base.model.country.CountryManager

/**
 * Класс, содержащий шаблоны форматирования времени
 */
enum class SharedTimeFormatter(private var skeleton: String, private var simplifiedPattern: String) {
    SHORT("hhmm", "hh:mm");

    /**
     * These four fields form one cache entry: they are all set together in getFormatter and all
     * cleared together in resetCache.
     */
    private var cachedDateTimeFormatter: DateTimeFormatter? = null
    private var cachedLocale: Locale? = null
    private var cachedUse24Hours: Boolean? = null
    private var cachedTimeZone: DateTimeZone? = null

    private fun getFormatter(): DateTimeFormatter {
        val locale = CountryManager.instance.country.systemLocale
        val use24Hours = DateFormat.is24HourFormat(AppContextHolder.context)
        val timeZone = SharedDateFormatter.dateTimeZone

        if (cachedDateTimeFormatter != null && (locale != cachedLocale || use24Hours != cachedUse24Hours || timeZone != cachedTimeZone)) {
            resetCache()
        }

        if (cachedDateTimeFormatter == null) {
            cachedDateTimeFormatter = buildCache(locale, use24Hours, timeZone)
            cachedLocale = locale
            cachedUse24Hours = use24Hours
            cachedTimeZone = timeZone
        }

        return cachedDateTimeFormatter!!
    }

    private fun buildCache(locale: Locale, use24Hours: Boolean, dateTimeZone: DateTimeZone): DateTimeFormatter {
        // On API 18 and newer, Android picks the locale's preferred layout for the hour-minute
        // skeleton, with h turned into H for 24-hour clocks. Any day-period letter B in the result
        // is mapped to a, the AM/PM letter Joda understands. Older versions use the fixed hh:mm or
        // HH:mm pattern.
        return if (Build.VERSION.SDK_INT >= 18) {
            val bestDateTimePattern = DateFormat.getBestDateTimePattern(
                locale,
                if (use24Hours) skeleton.replace('h', 'H') else skeleton
            )
            DateTimeFormat.forPattern(bestDateTimePattern.replace('B', 'a')).withZone(dateTimeZone)
        } else {
            DateTimeFormat.forPattern(if (use24Hours) simplifiedPattern.replace('h', 'H') else simplifiedPattern)
                .withZone(dateTimeZone)
        }
    }

    private fun resetCache() {
        cachedLocale = null
        cachedUse24Hours = null
        cachedTimeZone = null
        cachedDateTimeFormatter = null
    }

    fun format(date: Date): String {
        // Dots are replaced with colons, so a locale pattern that produces 14.05 is shown as
        // 14:05.
        return LocalTime(date, SharedDateFormatter.dateTimeZone).toString(getFormatter()).replace('.', ':')
    }
}
