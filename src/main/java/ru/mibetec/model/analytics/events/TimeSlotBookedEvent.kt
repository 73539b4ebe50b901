/*
 * Booking of a time slot, carrying its LocalDate and a plain type string.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotBookedEvent(
    @AnalyticsParam("date") val date: LocalDate,
    @AnalyticsParam("type") val type: String,
) : Event("time_slot_booked")
