/*
 * A single day cell that shows the day-of-month number and styles itself from a DayState.
 * MonthView owns these cells and reuses them across months. It sets day and state on each cell and
 * wires onDayClickedListener once when it creates the cell. A click reports the cell's current
 * day, so a reused cell reports the day it now shows.
 */
package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.res.DrawableIds
import org.joda.time.LocalDate
import app.clock.AppClock

class DayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val unavailableColor = ContextCompat.getColor(context, ColorIds.unavailableDayText)
    private val activeColor = ContextCompat.getColor(context, ColorIds.dayText)

    var onDayClickedListener: (day: LocalDate) -> Unit = {}

    /**
     * The initializer skips the setter, so the text stays empty until the first assignment.
     */
    var day = AppClock.today()
        set(value) {
            field = value
            setText(field.dayOfMonth.toString())
        }

    /**
     * Only AVAILABLE and SELECTED are clickable; BASE_DAY is highlighted but ignores taps.
     */
    var state = DayState.UNAVAILABLE
        set(value) {
            field = value
            when (field) {
                DayState.UNAVAILABLE -> {
                    isClickable = false
                    setTextColor(unavailableColor)
                    background = null
                }
                DayState.BASE_DAY -> {
                    isClickable = false
                    setTextColor(activeColor)
                    background = ContextCompat.getDrawable(context, DrawableIds.baseDayBackground)
                }
                DayState.AVAILABLE -> {
                    isClickable = true
                    setTextColor(activeColor)
                    background = ContextCompat.getDrawable(context, DrawableIds.availableDayBackground)
                }
                DayState.SELECTED -> {
                    isClickable = true
                    setTextColor(activeColor)
                    background = ContextCompat.getDrawable(context, DrawableIds.selectedDayBackground)
                }
            }
        }

    private fun notifyDayClicked(view: View) {
        onDayClickedListener.invoke(day)
    }

    init {
        setOnClickListener { notifyDayClicked(it) }
        // Android's setOnClickListener makes a view clickable, so this resets it. The UNAVAILABLE
        // initializer never ran the setter.
        isClickable = false
    }
}
