/*
 * Builds a courier provider and the timeslot calendar provider against the test server, in the
 * same way the app's modules do. It then loads the seven days starting today in the Asia/Kolkata
 * zone. The checks read each day's count of open slots, whether a day has bookings or contracts,
 * and the visibility span the server reports.
 */
package com.zenberel.delivery.model.timeslots

import android.app.Application
import app.clock.AppClock
import app.model.response.ApiModule
import backend.CourierBackend
import backend.apiBuilder
import backend.awaitOnMainLooper
import backend.logIn
import com.zenberel.delivery.db.DatabaseProvider
import org.joda.time.DateTimeZone
import org.joda.time.Days
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.Language
import ru.mibetec.base.model.device_id.DeviceIdProvider
import ru.mibetec.model.courier.CourierModule

// Browsing the timeslot calendar (`time-slots-calendar`): each day of the asked week carries how many slots of the
// courier's region and vehicle are still open; a day with open slots can be opened, a day without any cannot.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimeSlotCalendarProviderTest {

    private val backend = CourierBackend().start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun weekShowsOpenSlotsPerDay() {
        backend.logIn(app, "919800000001")
        val builder = backend.apiBuilder(app)
        // The courier provider gets the India courier database and a no-op error handler. The
        // calendar provider built on the next line receives this provider together with the same
        // API builder.
        val courier = CourierModule().provideCourierProvider(
            DeviceIdProvider(app), builder, app, DatabaseProvider().getCourierDatabase(app, Country.IN, Language.INDIAN_ENGLISH),
            ApiModule.SessionApiFactory.NoOpErrorHandler(), {}, AppClock,
        )
        val calendar = TimeSlotsModule().provideTimeSlotCalendarProvider(builder, courier)
        // Today is taken in Asia/Kolkata, not in the machine's zone. Near midnight the two can
        // differ by a day, and every day key looked up below is derived from this date.
        val today = LocalDate.now(DateTimeZone.forID("Asia/Kolkata"))

        // Both ends of the range count: today through today plus 6 is seven days, which is the
        // size the next check expects.
        val week = calendar.load(today, today.plusDays(6)).awaitOnMainLooper()

        assertEquals(7, week.days.size)
        // getValue throws if the map has no entry for that day, so a missing day fails the test
        // here instead of yielding null.
        assertEquals(2, week.days.getValue(today.plusDays(1)).availableTimeSlotsCount)
        assertEquals(1, week.days.getValue(today.plusDays(2)).availableTimeSlotsCount)
        assertEquals(Days.days(7), week.timeSlotVisibilityDaysCount)
        // The day with 2 open slots reports true, while the last day of the week reports false.
        assertTrue(week.days.getValue(today.plusDays(1)).hasBookingsOrContracts())
        assertFalse(week.days.getValue(today.plusDays(6)).hasBookingsOrContracts())
    }
}
