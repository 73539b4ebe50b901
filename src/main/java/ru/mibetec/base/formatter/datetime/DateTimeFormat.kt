/*
 * Names the date patterns that DateFormatter understands. Each constant carries a string resource
 * id or a literal SimpleDateFormat pattern, with the literal winning when set, plus whether full
 * month names use the nominative form.
 */
package ru.mibetec.base.formatter.datetime

import resources.Strings

enum class DateTimeFormat(
    internal val formatStringRes: Int = 0,
    internal val formatString: String? = null,
    internal val isNominative: Boolean = false
) {
    DATE_SHORTEST(Strings.format_date_shortest),
    DATE_SHORT(Strings.format_date_short),
    DATE_MEDIUM(Strings.format_date_medium),
    DATE_LONG_NO_YEAR(Strings.format_date_long_no_year),
    DATE_LONG(Strings.format_date_long),
    /**
     * Uses the long no-year pattern for dates more than a day from now; nearer dates become words.
     */
    DATE_SMART(Strings.format_date_long_no_year),

    TIME(formatString = "'{time}'"),

    DATE_TIME_SHORT(Strings.format_date_time_short),
    DATE_TIME_MEDIUM(Strings.format_date_time_medium),
    DATE_TIME_LONG(Strings.format_date_time_long),
    DATE_TIME_SMART(formatString = "'{date}' '{time}'"),

    MONTH(formatString = "MMMM"),
    MONTH_NOMINATIVE(formatString = "MMMM", isNominative = true),
    MONTH_SHORT(formatString = "MMM"),

    WEEK_DAY(formatString = "EEEE"),
    WEEK_DAY_SHORT(formatString = "EEE"),

    DAY_OF_MONTH_SHORTEST(formatString = "d");


}
