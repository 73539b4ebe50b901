/*
 * Formats dates and durations with a fixed clock at 00:30 on 16 March in Asia/Kolkata, and with a
 * zone supplier that always gives Kolkata. The formatter's "today" is therefore 16 March, even
 * though UTC is still on 15 March. Smart dates are checked against that calendar day, both for UTC
 * inputs and for Kolkata inputs. Durations are checked in the short and medium formats.
 */
package ru.mibetec.base.formatter.datetime

import android.app.Application
import app.clock.Clock
import backend.noStrings
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Language

// Dates and durations as the order and timeslot screens show them, in the time zone of the courier's region.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateFormatterTest {

    private val kolkata = DateTimeZone.forID("Asia/Kolkata")
    private val halfPastMidnight = DateTime(2026, 3, 16, 0, 30, kolkata) // still 15 March in UTC
    private val clock = object : Clock {
        override fun now() = halfPastMidnight
        // Every zone asked for gets the same instant converted, so the formatter sees one moment
        // whichever zone it uses.
        override fun now(dateTimeZone: DateTimeZone): DateTime = halfPastMidnight.withZone(dateTimeZone)
        override fun today() = halfPastMidnight.toLocalDate()
    }
    /**
     * The zone supplier is a lambda returning Kolkata, so no device or account setting can change
     * the region's zone here.
     */
    private val dates = DateFormatterFactory().create(RuntimeEnvironment.getApplication(), noStrings, Language.INDIAN_ENGLISH, { kolkata }, clock)

    @Test
    fun smartDatesCountCalendarDaysOfTheRegionsZone() {
        // 19:10 UTC on 15 March is 00:40 on 16 March in Kolkata (UTC+5:30), so it is "Today"
        // despite the UTC date.
        assertEquals("Today", dates.formatDateTime(DateTimeFormat.DATE_SMART, DateTime(2026, 3, 15, 19, 10, DateTimeZone.UTC)))
        // 23:50 on 15 March in Kolkata lies one calendar day before the clock's 16 March, even
        // though it is only 40 minutes earlier.
        assertEquals("Yesterday", dates.formatDateTime(DateTimeFormat.DATE_SMART, DateTime(2026, 3, 15, 23, 50, kolkata)))
        assertEquals("Tomorrow", dates.formatDateTime(DateTimeFormat.DATE_SMART, DateTime(2026, 3, 17, 23, 50, kolkata)))
        // Two days ahead falls outside the relative words and is shown as day and month name.
        assertEquals("18 March", dates.formatDateTime(DateTimeFormat.DATE_SMART, DateTime(2026, 3, 18, 9, 0, kolkata)))
    }

    @Test
    fun durationsShowHoursOnlyWhenThereAreAny() {
        // 3725 s is 1 h 2 min 5 s; hours appear unpadded while minutes and seconds keep two
        // digits.
        assertEquals("1:02:05", dates.formatDuration(DurationFormat.SHORT, Duration.standardSeconds(3725)))
        // -125 s is 2 min 5 s, so there is no hours part and the minus sign leads.
        assertEquals("-02:05", dates.formatDuration(DurationFormat.SHORT, Duration.standardSeconds(-125)))
        // 125 minutes is 2 h 5 m in the medium format.
        assertEquals("2h 5m", dates.formatDuration(DurationFormat.MEDIUM, Duration.standardMinutes(125)))
    }
}
