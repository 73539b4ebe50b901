/*
 * Repeat of a time slot shift; numberOfShifts is sent under the key number, alongside the date and
 * type.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotRepeatedEvent(
    @AnalyticsParam("date") val date: LocalDate,
    @AnalyticsParam("type") val type: String,
    @AnalyticsParam("number") val numberOfShifts: Int,
) : Event("time_slot_repeated")
