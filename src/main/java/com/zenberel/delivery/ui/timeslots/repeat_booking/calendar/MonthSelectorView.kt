package com.zenberel.delivery.ui.timeslots.repeat_booking.calendar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import app.res.ColorIds
import app.ui.binding.ImageButtonsBinding
import org.joda.time.LocalTime
import org.joda.time.YearMonth
import ru.mibetec.base.formatter.datetime.DateFormatter
import ru.mibetec.base.formatter.datetime.DateTimeFormat

class MonthSelectorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ImageButtonsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Assigning this updates the title and arrows but never calls onCurrentMonthChangedListener;
     * only arrow clicks do.
     */
    var currentMonth: YearMonth = YearMonth.now()
        set(value) {
            field = value
            updateTitle()
            updateArrows()
        }

    /**
     * The month the calendar opens on; the arrows reach one month either side of it. Declared
     * after currentMonth so that month is already set. The bounds move only with it, not when
     * the arrows change currentMonth.
     */
    var baseMonth: YearMonth = currentMonth
        set(value) {
            field = value
            currentMonth = value
        }

    // Navigation is limited to one month before and after the base month
    private val previousMonth: YearMonth get() = baseMonth.minusMonths(1)
    private val nextMonth: YearMonth get() = baseMonth.plusMonths(1)

    var onCurrentMonthChangedListener: (month: YearMonth) -> Unit = {}

    private fun updateTitle() {
        binding.textView.text = DateFormatter.getInstance()
            .formatDateTime(DateTimeFormat.MONTH_NOMINATIVE,
                currentMonth.toLocalDate(15).toDateTime(LocalTime.MIDNIGHT)
            ).capitalize()
    }

    private fun updateArrows() {
        // An arrow is disabled only while currentMonth equals the matching bound.
        setArrowEnabled(binding.previousMonthButton, currentMonth != previousMonth)
        setArrowEnabled(binding.nextMonthButton, currentMonth != nextMonth)
    }

    private fun setArrowEnabled(button: ImageButton, enabled: Boolean) {
        if (enabled) {
            button.isEnabled = true
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.enabledArrow))
        } else {
            button.isEnabled = false
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(context, ColorIds.disabledArrow))
        }
    }

    private fun onPreviousClicked(view: View) {
        // The setter refreshes the title and arrows before the listener sees the new month.
        currentMonth = currentMonth.minusMonths(1)
        onCurrentMonthChangedListener.invoke(currentMonth)
    }

    private fun onNextClicked(view: View) {
        currentMonth = currentMonth.plusMonths(1)
        onCurrentMonthChangedListener.invoke(currentMonth)
    }

    init {
        // The currentMonth initializer skips its setter, so the title and arrows are set here.
        // This block must stay after baseMonth, which the bounds that updateArrows reads come from.
        updateTitle()
        updateArrows()
        binding.previousMonthButton.setOnClickListener { onPreviousClicked(it) }
        binding.nextMonthButton.setOnClickListener { onNextClicked(it) }
    }
}
