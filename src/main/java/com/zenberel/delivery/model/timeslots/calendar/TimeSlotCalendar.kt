/*
 * Holds calendar days keyed by date for a since–until range. A day counts as busy when it has
 * available slots, bookings or contracts.
 */
package com.zenberel.delivery.model.timeslots.calendar

import org.joda.time.Days
import org.joda.time.LocalDate

data class TimeSlotCalendar(
    val since: LocalDate,
    val until: LocalDate,
    val days: Map<LocalDate, TimeSlotDay> = emptyMap(),
    val timeSlotVisibilityDaysCount: Days = Days.ZERO
) {
    fun hasAnyBusyDay(): Boolean {
        return days.values.any { it.hasBookingsOrContracts() }
    }
}
