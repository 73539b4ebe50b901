/*
 * Draws one calendar day cell: a short weekday name and day number coloured by whether the date is
 * past, today or future, an optional add-button row, an optional message label and a row of
 * EventView children. Each property setter rewrites its bound views at once, so the cell shows the
 * result of the last assignment to each property. Nothing is recomputed later, so the colouring
 * follows the clock only when day is assigned again. The properties are independent, so a caller
 * such as WeekView sets them together to choose one state.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.clock.AppClock
import app.res.ColorIds
import app.res.DrawableIds
import app.ui.binding.DetailsPanelBinding
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat
import ru.mibetec.base.utils.getColorCompat

class DayView : FrameLayout {
    /**
     * Inflating with attachToRoot true makes the bound layout this FrameLayout's child; property
     * initializers run after the super constructor, so context is already usable here.
     */
    private val binding = DetailsPanelBinding.inflate(LayoutInflater.from(context), this, true)

    private val pastColor = context.getColorCompat(ColorIds.pastText)
    private val todayColor = context.getColorCompat(ColorIds.todayText)
    private val futureColor = context.getColorCompat(ColorIds.upcomingText)

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * The initializer does not run the setter, so labels and colours stay unset until day is
     * assigned.
     */
    var day = AppClock.today()
        set(value) {
            field = value

            binding.footer.text = (
                DateFormatter.getInstance().formatLocalDate(
                    DateTimeFormat.WEEK_DAY_SHORT,
                    day
                )
            ).capitalize()
            binding.lastLabel.text = "${day.dayOfMonth}"

            val today = AppClock.today()
            // With today on the 10th, the 9th gets the past colour and no background, the 10th
            // gets the today drawable and colour, and the 11th gets the future colour. Non-today
            // branches clear the background so a reassigned cell loses an old highlight.
            when {
                day.isBefore(today) -> {
                    binding.middlePanel.background = null
                    binding.footer.setTextColor(pastColor)
                    binding.lastLabel.setTextColor(pastColor)
                }
                day == today -> {
                    binding.middlePanel.setBackgroundResource(DrawableIds.todayBackground)
                    binding.footer.setTextColor(todayColor)
                    binding.lastLabel.setTextColor(todayColor)
                }
                else -> {
                    binding.middlePanel.background = null
                    binding.footer.setTextColor(futureColor)
                    binding.lastLabel.setTextColor(futureColor)
                }
            }
        }

    var events: List<EventView.Event> = emptyList()
        set(value) {
            field = value

            // Old children are removed first so that repeated assignments don't stack event views.
            binding.lastRow.removeAllViews()

            if (events.isEmpty()) {
                binding.lastRow.isVisible = false
            } else {
                binding.lastRow.isVisible = true

                events.forEach { event ->
                    val eventView = EventView(context)
                    binding.lastRow.addView(
                        eventView,
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT
                    )
                    // Children appear in list order, one EventView per entry.
                    eventView.event = event
                }
            }
        }

    var emptyTitle: CharSequence? = null
        set(value) {
            field = value

            // Null, empty or whitespace-only text hides the label; the old text stays in the
            // hidden view.
            if (value.isNullOrBlank()) {
                binding.middleLabel.isVisible = false
            } else {
                binding.middleLabel.isVisible = true
                binding.middleLabel.text = value
            }
        }

    var addButtonTitle: CharSequence? = null
        set(value) {
            field = value

            // Same rule as emptyTitle, applied to the whole first row.
            if (value.isNullOrBlank()) {
                binding.firstRow.isVisible = false
            } else {
                binding.firstRow.isVisible = true
                binding.firstLabel.text = value
            }
        }
}
