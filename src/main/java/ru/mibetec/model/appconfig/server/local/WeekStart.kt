package ru.mibetec.model.appconfig.server.local

/**
 * The day a week starts on, as the server config names it. Stored by constant name.
 */
enum class WeekStart {
    MONDAY,
    TUESDAY,
    WEDNESDAY,
    THURSDAY,
    FRIDAY,
    SATURDAY,
    SUNDAY;

    /** Joda's day-of-week number (DateTimeConstants.MONDAY = 1 .. SUNDAY = 7). */
    fun toDateTimeConstant(): Int = ordinal + 1
}
