/*
 * Wraps a month selector and a month grid inflated together, keeping both on the month of baseDay.
 * Setting baseDay points both children at that month. After that, arrow clicks in the selector
 * move the grid through the selector's listener. Day states and click handling pass straight
 * through to the grid.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.clock.AppClock
import app.ui.binding.CalendarMonthBinding
import org.joda.time.LocalDate
import org.joda.time.YearMonth

class CalendarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = CalendarMonthBinding.inflate(LayoutInflater.from(context), this, true)

    var baseDay = AppClock.today()
        set(value) {
            field = value
            // The selector's baseMonth setter only updates its own title and arrows and does not
            // invoke its listener, so the grid must be set here as well. The initial value skips
            // this setter, so the children keep their own defaults until baseDay is assigned.
            YearMonth(field).also {
                binding.monthSelector.baseMonth = it
                binding.monthView.displayedMonth = it
            }
        }

    var dayStateProvider: (day: LocalDate) -> DayState
        get() = binding.monthView.dayStateProvider
        set(value) {
            binding.monthView.dayStateProvider = value
        }

    var onDayClickedListener: (day: LocalDate) -> Unit
        get() = binding.monthView.onDayClickedListener
        set(value) {
            binding.monthView.onDayClickedListener = value
        }

    fun refreshDays() {
        binding.monthView.refreshDayStates()
    }

    init {
        binding.monthSelector.onCurrentMonthChangedListener = { month ->
            binding.monthView.displayedMonth = month
        }
    }
}
