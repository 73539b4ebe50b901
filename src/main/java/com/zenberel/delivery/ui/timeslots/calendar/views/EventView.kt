/*
 * Shows one time slot: its name as primary text and a "start – end" range as secondary text, with
 * the range coloured as past or upcoming. Assigning event does all the work; DayView creates one
 * view per entry and assigns event right after adding it.
 */
package com.zenberel.delivery.ui.timeslots.calendar.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.clock.AppClock
import app.res.ColorIds
import app.ui.binding.FlexboxTextBinding
import org.joda.time.LocalDate
import org.joda.time.LocalTime
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.utils.getColorCompat

class EventView : FrameLayout {
    private val pastColor = context.getColorCompat(ColorIds.pastText)
    private val futureColor = context.getColorCompat(ColorIds.upcomingText)

    private val binding = FlexboxTextBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    /**
     * Assigning null returns early, keeping the previous event and leaving the views unchanged.
     */
    var event: Event? = null
        set(value) {
            if (value == null) {
                return
            }

            field = value

            val today = AppClock.today()

            // Examples: an earlier day is past; on today a slot starting 09:00 when the time is
            // 10:30 is past even if it ends at 11:00, while one starting 14:00 is upcoming; later
            // days are upcoming.
            when {
                value.day.isBefore(today) -> {
                    binding.secondaryText.setTextColor(pastColor)
                }
                value.day == today -> {
                    // The date comes from AppClock.today(), but the time of day comes from
                    // LocalTime.now().
                    val now = LocalTime.now()

                    when {
                        // A start exactly equal to now is not before it, so it takes the upcoming
                        // colour.
                        value.start.isBefore(now) -> {
                            binding.secondaryText.setTextColor(pastColor)
                        }
                        else -> {
                            binding.secondaryText.setTextColor(futureColor)
                        }
                    }
                }
                else -> {
                    binding.secondaryText.setTextColor(futureColor)
                }
            }

            val start = DateFormatter.getInstance().formatShortTime(value.start)
            val end = DateFormatter.getInstance().formatShortTime(value.end)
            binding.secondaryText.text = "$start – $end"

            binding.primaryText.text = value.name
        }

    /**
     * Value holder; equality compares all four fields.
     */
    data class Event(
        val day: LocalDate,
        val start: LocalTime,
        val end: LocalTime,
        val name: CharSequence
    )
}
