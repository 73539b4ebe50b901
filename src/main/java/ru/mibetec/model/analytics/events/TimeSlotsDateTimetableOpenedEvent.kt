/*
 * Opening of the time slot timetable for a single date, given as a LocalDate.
 */
package ru.mibetec.model.analytics.events

import org.joda.time.LocalDate
import ru.mibetec.model.analytics.AnalyticsParam

class TimeSlotsDateTimetableOpenedEvent(
    @AnalyticsParam("date") val date: LocalDate,
) : Event("time_slots_date_timetable_opened")
