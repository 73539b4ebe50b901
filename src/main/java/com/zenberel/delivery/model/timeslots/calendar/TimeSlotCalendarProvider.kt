/*
 * Loads the time-slot calendar for a date range and converts the response into a TimeSlotCalendar
 * keyed by date. It also tells the server the schedule was viewed, then refreshes the courier on
 * success.
 */
package com.zenberel.delivery.model.timeslots.calendar

import app.timeslots.MarkTimeSlotsViewedApi
import app.timeslots.TimeSlotCalendarRes as TimeSlotCalendarResponse
import app.timeslots.TimeSlotsCalendarApi
import app.timeslots.toCalendarDay
import io.reactivex.Single
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.mibetec.base.logging.Log
import ru.mibetec.base.utils.verifyDisposable
import ru.mibetec.model.courier.CourierProvider

class TimeSlotCalendarProvider(
    private val timeSlotCalendarApi: TimeSlotsCalendarApi,
    private val markTimeSlotListViewedApi: MarkTimeSlotsViewedApi,
    private val provider: CourierProvider
) {

    fun load(since: LocalDate, until: LocalDate): Single<TimeSlotCalendar> {
        // The since and until values in the result come from the caller's arguments, not from the
        // response.
        return timeSlotCalendarApi.load(since, until).map { response: TimeSlotCalendarResponse ->
            toCalendar(response, since, until)
        }
    }

    fun markScheduleViewed() {
        // Fire-and-forget call: the courier refresh runs only after the server acknowledges the
        // mark, and a failure is only logged.
        markTimeSlotListViewedApi.mark().subscribe({
            provider.updateCourier()
        }, {
            Log.logDebugThrowable("Failed to mark day as viewed", it)
        }).verifyDisposable()
    }

    private fun toCalendar(response: TimeSlotCalendarResponse, since: LocalDate, until: LocalDate): TimeSlotCalendar {
        // associateBy keeps the last entry when two response days share a date.
        val days = response.days.map { it.toCalendarDay() }.associateBy { it.date }
        // A missing count becomes Days.ZERO. For example, null gives 0 days and 14 gives
        // Days.days(14).
        val visibilityDaysCount = response.timeSlotVisibilityDaysCount?.let { Days.days(it) } ?: Days.ZERO
        return TimeSlotCalendar(
            since = since,
            until = until,
            days = days,
            timeSlotVisibilityDaysCount = visibilityDaysCount
        )
    }
}
