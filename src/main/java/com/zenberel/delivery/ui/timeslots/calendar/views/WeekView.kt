/*
 * Lays out seven DayView cells for the week that begins at weekStart, plus a title for the date
 * range. Assigning weekStart sets the title and each cell's day, and taps are passed to
 * onDayClicked with that cell's date. The show methods then put one cell, found by its date, into
 * one of three states: add button, event list or disabled message. They need weekStart set first
 * and a date inside that week, or findDayView throws.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.clock.AppClock
import app.ui.binding.CalendarBinding2
import org.joda.time.LocalDate
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.model.country.Country
import ru.mibetec.base.model.country.PreferenceCountryProvider

class WeekView : FrameLayout {
    private val binding = CalendarBinding2.inflate(LayoutInflater.from(context), this, true)

    /**
     * List order defines offsets: the cell at index i gets weekStart plus i days.
     */
    private val dayViews = listOf(
        binding.dayOne,
        binding.dayTwo,
        binding.dayThree,
        binding.dayFour,
        binding.dayFive,
        binding.daySix,
        binding.daySeven
    )

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The listener reads dayView.day at tap time, so it reports the current date after
        // weekStart changes.
        dayViews.forEach { dayView ->
            dayView.setOnClickListener {
                onDayClicked(dayView.day)
            }
        }
    }

    /**
     * No-op by default.
     */
    var onDayClicked: (LocalDate) -> Unit = {
    }

    /**
     * As in DayView, the initial value skips the setter, so the title and cells stay untouched
     * until assigned.
     */
    var weekStart = AppClock.today()
        set(value) {
            field = value

            // Inclusive end: a week starting Monday the 1st ends Sunday the 7th.
            val weekEnd = weekStart.plusDays(6)
            updateWeekTitle(weekStart, weekEnd)

            dayViews.forEachIndexed { i, dayView ->
                dayView.day = weekStart.plusDays(i)
            }
        }

    private fun updateWeekTitle(weekStart: LocalDate, weekEnd: LocalDate) {
        // A range such as 29 Jan to 4 Feb crosses months, so both dates use the long no-year
        // format; within one month the start is shortened to its day number.
        binding.tvText.text = if (weekStart.monthOfYear != weekEnd.monthOfYear) {
            val formatter = DateFormatter.getInstance()
            val dateFormat = DateTimeFormat.DATE_LONG_NO_YEAR
            "${formatter.formatLocalDate(dateFormat, weekStart)} — ${
                DateFormatter.getInstance().formatLocalDate(
                    dateFormat,
                    weekEnd
                )
            }"
        } else {
            // The same-month title depends on the country currently set in preferences.
            when (PreferenceCountryProvider.requireInstance().currentCountry) {
                Country.IN,
                Country.MX,
                Country.ID,
                Country.BR,
                Country.TR -> {
                    "${weekStart.dayOfMonth} — ${
                        DateFormatter.getInstance().formatLocalDate(
                            DateTimeFormat.DATE_LONG_NO_YEAR,
                            weekEnd
                        )
                    }"
                }
            }
        }
    }

    /**
     * Matches by date equality; a date outside the week throws IllegalStateException through
     * error.
     */
    private fun findDayView(day: LocalDate): DayView {
        return dayViews.firstOrNull {
            it.day == day
        } ?: error("Day $day does not belong to week $weekStart")
    }

    /**
     * Add-button state: events and message are cleared and the cell is clickable.
     */
    fun showAddButton(day: LocalDate, buttonTitle: CharSequence) {
        findDayView(day).apply {
            events = emptyList()
            addButtonTitle = buttonTitle
            emptyTitle = null
            isEnabled = true
        }
    }

    /**
     * Event state: only the event row stays visible; the cell stays clickable.
     */
    fun showEvents(
        day: LocalDate,
        events: List<EventView.Event>
    ) {
        findDayView(day).apply {
            this.events = events
            addButtonTitle = null
            emptyTitle = null
            isEnabled = true
        }
    }

    /**
     * Message state: the cell is disabled, and a disabled view does not deliver clicks to
     * onDayClicked.
     */
    fun showEmptyMessage(day: LocalDate, emptyMessage: CharSequence) {
        findDayView(day).apply {
            events = emptyList()
            addButtonTitle = null
            emptyTitle = emptyMessage
            isEnabled = false
        }
    }
}
