/*
 * Bottom panel with two number pickers for a start and end time in 30-minute steps, where index i
 * means i times 30 minutes after midnight. Labels come from the replaceable formatter. Confirming
 * reports both times through onDateSelected and collapses the panel. setTimeRange maps times back
 * to indices, rounding down.
 */
package com.zenberel.delivery.ui.timeslots.filter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.ui.binding.NumberPickerBinding
import org.joda.time.Duration
import org.joda.time.LocalTime
import ru.mibetec.base.ui.bottom_panel.BottomPanel
import android.widget.NumberPicker

class TimeslotsFilterTimeIntervalPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BottomPanel(context, attrs, defStyleAttr) {

    private val binding: NumberPickerBinding = NumberPickerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Index 47 times 30 minutes gives 23:30, the last choice; 24:00 cannot be picked.
     */
    private val stepDuration = Duration.standardMinutes(30)

    /**
     * Called each time a picker label is formatted, so a replacement applies to labels drawn
     * afterwards.
     */
    var formatter: (LocalTime) -> String = { it.toString("HH:mm") }

    /**
     * When null, confirming only collapses the panel.
     */
    var onDateSelected: ((LocalTime, LocalTime) -> Unit)? = null

    init {
        val formatAdapter = object : NumberPicker.Formatter {
            override fun format(index: Int): String {
                return formatter(indexToLocalTime(index))
            }
        }

        binding.firstPicker.apply {
            minValue = 0
            maxValue = 47
            setFormatter(formatAdapter)
        }

        binding.secondPicker.apply {
            minValue = 0
            maxValue = 47
            setFormatter(formatAdapter)
        }

        binding.button.setOnClickListener(::onConfirmClicked)
    }

    private fun onConfirmClicked(view: View) {
        // Both times are passed on as picked, with no ordering between them enforced here.
        val since = indexToLocalTime(binding.firstPicker.value)
        val until = indexToLocalTime(binding.secondPicker.value)
        onDateSelected?.invoke(since, until)
        collapse(true)
    }

    // Each picker index is one step of stepDuration counted from midnight
    private fun indexToLocalTime(index: Int): LocalTime {
        // Example: index 3 gives 3 × 1,800,000 = 5,400,000 ms, which is 01:30.
        var millisOfDay = index * stepDuration.millis
        return LocalTime.fromMillisOfDay(millisOfDay)
    }

    fun setTimeRange(since: LocalTime, until: LocalTime) {
        // Integer division floors: 10:45 is 38,700,000 ms, divided by 1,800,000 gives 21, so the
        // picker shows 10:30.
        val sinceIndex = since.millisOfDay / stepDuration.millis
        binding.firstPicker.value = sinceIndex.toInt()

        val untilIndex = until.millisOfDay / stepDuration.millis
        binding.secondPicker.value = untilIndex.toInt()
    }
}
