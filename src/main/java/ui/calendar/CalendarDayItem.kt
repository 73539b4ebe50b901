/*
 * Describes what one calendar day shows: its events, an add prompt, or an empty message; the
 * sealed base exposes the date, so any variant can be keyed by day.
 */
package ui.calendar

import com.zenberel.delivery.ui.timeslots.calendar.views.EventView
import org.joda.time.LocalDate

sealed class CalendarDayItem {
    abstract val day: LocalDate

    data class DayWithScheduledEvents(
        override val day: LocalDate,
        val events: List<EventView.Event>
    ) : CalendarDayItem()

    data class DayWithPossibleEvents(
        override val day: LocalDate,
        val addButtonTitle: String
    ) : CalendarDayItem()

    data class DayWithoutEvents(
        override val day: LocalDate,
        val emptyMessage: String
    ) : CalendarDayItem()
}
