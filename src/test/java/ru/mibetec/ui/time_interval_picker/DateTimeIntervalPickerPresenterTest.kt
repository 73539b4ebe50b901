/*
 * Fixes the clock at 22:00 in Kolkata and opens the picker presenter on a 23:45–01:00 window. The
 * result is reported through the callback lambda. The start, 23:45, rounds up to the half-hour
 * grid and lands at 00:00 the next day. The end, 01:00, is already on the grid and stays as it is.
 */
package ru.mibetec.ui.time_interval_picker

import android.app.Application
import app.clock.Clock
import backend.noStrings
import com.github.terrakok.cicerone.Router
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.formatter.datetime.DateFormatterFactory
import ru.mibetec.base.model.country.Language
import java.util.Date

// The time picker of an order's point: it opens on the point's own window, rounded up to the half-hour grid.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeIntervalPickerPresenterTest {

    private val kolkata = DateTimeZone.forID("Asia/Kolkata")
    private val tenPm = DateTime(2026, 3, 15, 22, 0, kolkata)
    /**
     * Every call answers with the same instant, and now(zone) only shifts it into the zone that is
     * asked for.
     */
    private val clock = object : Clock {
        override fun now() = tenPm
        override fun now(dateTimeZone: DateTimeZone): DateTime = tenPm.withZone(dateTimeZone)
        override fun today() = tenPm.toLocalDate()
    }

    @Test
    fun aWindowStartingInTheDaysLastHalfHourOpensAtTheNextMidnight() {
        var picked: Pair<Date?, Date>? = null
        val dates = DateFormatterFactory().create(RuntimeEnvironment.getApplication(), noStrings, Language.INDIAN_ENGLISH, { kolkata }, clock)
        val presenter = DateTimeIntervalPickerPresenter(
            DateTime(2026, 3, 15, 23, 45, kolkata).toDate(), DateTime(2026, 3, 16, 1, 0, kolkata).toDate(),
            { start, end -> picked = start to end }, { kolkata }, clock, dates, Router(), noStrings
        )

        // Confirms without turning any wheel, so the picked pair is the one the picker opened on.
        presenter.confirm()
        assertEquals(DateTime(2026, 3, 16, 0, 0, kolkata).toDate(), picked!!.first)
        assertEquals(DateTime(2026, 3, 16, 1, 0, kolkata).toDate(), picked!!.second)
    }
}
