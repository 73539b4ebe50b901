/*
 * Tap on repeating a shift, with the slot's LocalDate and its type string.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotRepeatShiftTapEvent(
    @AnalyticsParam("date") val date: LocalDate,
    @AnalyticsParam("type") val type: String,
) : Event("time_slot_repeat_shift_tap")
